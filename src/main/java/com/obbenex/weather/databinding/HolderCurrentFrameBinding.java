/*
 * Holds typed references to the views of the holder_current_frame layout: temperature, high and
 * low, a description, an alert row and detail readings. A caller either inflates the layout
 * through one of the inflate overloads, both of which end in bind, or passes an already-inflated
 * view straight to bind. bind looks up all twenty-four child views in a fixed order and builds the
 * object only when every one is found, so a returned binding never holds a null view. The first
 * missing id stops the lookups with an exception that names it, and getRoot then returns the
 * ConstraintLayout the views were found under.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class HolderCurrentFrameBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and every public field
   * below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor. Its declared type must match the class the
   * layout uses for that id, because bind assigns the lookup result to a local of that type and a
   * mismatch fails with ClassCastException.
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

  /**
   * Typed as plain View, so any view class carrying id line_2 satisfies the lookup.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout lyAlert;

  @NonNull
  public final LinearLayout lyInfoRow1;

  @NonNull
  public final LinearLayout lyInfoRow2;

  @NonNull
  public final LinearLayout lyTempMaxMin;

  @NonNull
  public final RelativeLayout lyWeatherDesc;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvDewPointValue;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvPrecipValue;

  /**
   * Declared as AppCompatTextView, unlike most text fields here, so the view with id tv_pressure
   * must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvPressure;

  @NonNull
  public final TextView tvRealFeel;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvUvIndexValue;

  @NonNull
  public final TextView tvVisibilityValue;

  @NonNull
  public final TextView tvWeatherDesc;

  /**
   * Private and called only from bind after every lookup has succeeded, which is what keeps every
   * field non-null; it only stores references and checks nothing.
   */
  private HolderCurrentFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAlert, @NonNull ImageView imgAletArrow,
      @NonNull ImageView imgDown, @NonNull ImageView imgUp, @NonNull ImageView imgWeatherIcon,
      @NonNull View line2, @NonNull RelativeLayout lyAlert, @NonNull LinearLayout lyInfoRow1,
      @NonNull LinearLayout lyInfoRow2, @NonNull LinearLayout lyTempMaxMin,
      @NonNull RelativeLayout lyWeatherDesc, @NonNull TextView tvAlert,
      @NonNull TextView tvDewPointValue, @NonNull TextView tvHumidityValue,
      @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp, @NonNull TextView tvPrecipValue,
      @NonNull AppCompatTextView tvPressure, @NonNull TextView tvRealFeel,
      @NonNull AppCompatTextView tvTemp, @NonNull TextView tvTempUnit,
      @NonNull TextView tvUvIndexValue, @NonNull TextView tvVisibilityValue,
      @NonNull TextView tvWeatherDesc) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgAletArrow = imgAletArrow;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.imgWeatherIcon = imgWeatherIcon;
    this.line2 = line2;
    this.lyAlert = lyAlert;
    this.lyInfoRow1 = lyInfoRow1;
    this.lyInfoRow2 = lyInfoRow2;
    this.lyTempMaxMin = lyTempMaxMin;
    this.lyWeatherDesc = lyWeatherDesc;
    this.tvAlert = tvAlert;
    this.tvDewPointValue = tvDewPointValue;
    this.tvHumidityValue = tvHumidityValue;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvPrecipValue = tvPrecipValue;
    this.tvPressure = tvPressure;
    this.tvRealFeel = tvRealFeel;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.tvUvIndexValue = tvUvIndexValue;
    this.tvVisibilityValue = tvVisibilityValue;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  /**
   * Returns the same object that was handed to bind, so this is the view a caller adds to a
   * container or gives to a holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not apply the root's layout_ attributes, so use the
   * three-argument overload when a container is known.
   */
  @NonNull
  public static HolderCurrentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCurrentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, so the returned view is the layout root and not
    // parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.holder_current_frame, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it; bind runs
    // afterwards and searches only below root, so the result is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view of this layout; rootView must be a ConstraintLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static HolderCurrentFrameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups search below rootView in this fixed order, and only the first absent id is
      // reported; for example, with img_up and tv_temp both missing, the message names img_up.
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

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ly_alert;
      RelativeLayout lyAlert = ViewBindings.findChildViewById(rootView, id);
      if (lyAlert == null) {
        break missingId;
      }

      id = R.id.ly_info_row1;
      LinearLayout lyInfoRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoRow1 == null) {
        break missingId;
      }

      id = R.id.ly_info_row2;
      LinearLayout lyInfoRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoRow2 == null) {
        break missingId;
      }

      id = R.id.ly_temp_max_min;
      LinearLayout lyTempMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (lyTempMaxMin == null) {
        break missingId;
      }

      id = R.id.ly_weather_desc;
      RelativeLayout lyWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (lyWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_dew_point_value;
      TextView tvDewPointValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDewPointValue == null) {
        break missingId;
      }

      id = R.id.tv_humidity_value;
      TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityValue == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_precip_value;
      TextView tvPrecipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure;
      AppCompatTextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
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

      id = R.id.tv_uv_index_value;
      TextView tvUvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_visibility_value;
      TextView tvVisibilityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityValue == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, control falls through to the return, and the exception code
      // after the block is never reached.
      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the root is cast here, after
      // the lookups, so a wrong root type surfaces only once every id was found.
      return new HolderCurrentFrameBinding((ConstraintLayout) rootView, imgAlert, imgAletArrow,
          imgDown, imgUp, imgWeatherIcon, line2, lyAlert, lyInfoRow1, lyInfoRow2, lyTempMaxMin,
          lyWeatherDesc, tvAlert, tvDewPointValue, tvHumidityValue, tvMaxTemp, tvMinTemp,
          tvPrecipValue, tvPressure, tvRealFeel, tvTemp, tvTempUnit, tvUvIndexValue,
          tvVisibilityValue, tvWeatherDesc);
    }
    // id still holds the failing lookup's value, and getResourceName turns it into the full
    // package:type/entry name, such as one ending in id/tv_min_temp.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
