/*
 * Holds the views of the holder_current layout under a ConstraintLayout root. inflate builds the
 * tree from that layout and passes the root to bind, which resolves sixteen children by id one
 * after another. Before each lookup, bind records the id it is about to search for, so a failure
 * can name it. bind then hands the root and all the children to the private constructor, which is
 * the only way an instance comes into being. getRoot returns the root.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.ForceTextView;

public final class HolderCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under img_alert must be of that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgAlert;

  @NonNull
  public final ImageView imgAletArrow;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ImageView imgWeatherIcon;

  @NonNull
  public final RelativeLayout lyAlert;

  @NonNull
  public final LinearLayout lyTempMaxMin;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvMaxTemp;

  /**
   * Typed as ForceTextView; the view under tv_mimute_cast must have that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final ForceTextView tvMimuteCast;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvRealFeel;

  /**
   * Unlike the neighbouring TextView fields, this one requires an AppCompatTextView under tv_temp.
   */
  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvWeatherDesc;

  /**
   * Private and called only from bind, so every instance holds all seventeen views, root included,
   * and none of them is null.
   */
  private HolderCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAlert, @NonNull ImageView imgAletArrow,
      @NonNull ImageView imgDown, @NonNull ImageView imgUp, @NonNull ImageView imgWeatherIcon,
      @NonNull RelativeLayout lyAlert, @NonNull LinearLayout lyTempMaxMin, @NonNull Space space,
      @NonNull TextView tvAlert, @NonNull TextView tvMaxTemp, @NonNull ForceTextView tvMimuteCast,
      @NonNull TextView tvMinTemp, @NonNull TextView tvRealFeel, @NonNull AppCompatTextView tvTemp,
      @NonNull TextView tvTempUnit, @NonNull TextView tvWeatherDesc) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgAletArrow = imgAletArrow;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.imgWeatherIcon = imgWeatherIcon;
    this.lyAlert = lyAlert;
    this.lyTempMaxMin = lyTempMaxMin;
    this.space = space;
    this.tvAlert = tvAlert;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMimuteCast = tvMimuteCast;
    this.tvMinTemp = tvMinTemp;
    this.tvRealFeel = tvRealFeel;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the view is added
    // afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.holder_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCurrentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if img_alert and tv_temp are both absent, only
      // img_alert is reported.
      id = R.id.img_alert;
      AppCompatImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_alet_arrow;
      ImageView imgAletArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAletArrow == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.img_weather_icon;
      ImageView imgWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ly_alert;
      RelativeLayout lyAlert = ViewBindings.findChildViewById(rootView, id);
      if (lyAlert == null) {
        break missingId;
      }

      id = R.id.ly_temp_max_min;
      LinearLayout lyTempMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (lyTempMaxMin == null) {
        break missingId;
      }

      id = R.id.space;
      // A Space is looked up and stored like any other child, so removing it from the layout makes
      // bind throw.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_mimute_cast;
      // The assignment casts the generic result, so a plain TextView under this id throws
      // ClassCastException rather than taking the missing-id path.
      ForceTextView tvMimuteCast = ViewBindings.findChildViewById(rootView, id);
      if (tvMimuteCast == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_real_feel;
      TextView tvRealFeel = ViewBindings.findChildViewById(rootView, id);
      if (tvRealFeel == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all sixteen lookups succeed, so a
      // wrong root type surfaces only when no child is missing.
      return new HolderCurrentBinding((ConstraintLayout) rootView, imgAlert, imgAletArrow, imgDown,
          imgUp, imgWeatherIcon, lyAlert, lyTempMaxMin, space, tvAlert, tvMaxTemp, tvMimuteCast,
          tvMinTemp, tvRealFeel, tvTemp, tvTempUnit, tvWeatherDesc);
    }
    // getResourceName turns the stored int id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
