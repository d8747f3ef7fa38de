/*
 * Binds the item_location_info layout, whose root is a ConstraintLayout, and holds final
 * references to nine of its child views. inflate creates the layout and delegates to bind. bind
 * resolves the children in a fixed order, from img_bg to tv_weather_desc, and the first one
 * missing stops the process. All fields are assigned once in the private constructor, so an
 * instance always refers to views that were present when it was bound.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.RatioImageView;

public final class ItemLocationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final TextClock tcDate;

  @NonNull
  public final TextClock tcTime;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final AppCompatTextView tvLocationItem;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeatherDesc;

  private ItemLocationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RatioImageView imgBg,
      @NonNull ImageView imgIcon, @NonNull ImageView imgMyLocation, @NonNull TextClock tcDate,
      @NonNull TextClock tcTime, @NonNull TextView tvAdmin, @NonNull AppCompatTextView tvLocationItem,
      @NonNull TextView tvTemp, @NonNull TextView tvWeatherDesc) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.imgMyLocation = imgMyLocation;
    this.tcDate = tcDate;
    this.tcTime = tcTime;
    this.tvAdmin = tvAdmin;
    this.tvLocationItem = tvLocationItem;
    this.tvTemp = tvTemp;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither supplies a parent nor attaches the view; the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_width and layout_height
    // take effect for that parent. A separate addView then attaches it only on request, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and exit at the first null. So if both tc_date and tv_temp
    // are absent, only tc_date is reported, because id was last set to R.id.tc_date.
    missingId: {
      id = R.id.img_bg;
      RatioImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_my_location;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.tc_date;
      TextClock tcDate = ViewBindings.findChildViewById(rootView, id);
      if (tcDate == null) {
        break missingId;
      }

      id = R.id.tc_time;
      TextClock tcTime = ViewBindings.findChildViewById(rootView, id);
      if (tcTime == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_location_item;
      AppCompatTextView tvLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationItem == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemLocationInfoBinding((ConstraintLayout) rootView, imgBg, imgIcon, imgMyLocation,
          tcDate, tcTime, tvAdmin, tvLocationItem, tvTemp, tvWeatherDesc);
    }
    // getResourceName gives the "package:id/name" form, which makes the exception message point to
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
