/*
 * Wraps a view built from R.layout.item_location_info4 and keeps final references to eight of its
 * child views so callers can reach them without repeated lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each required child by id and constructs an
 * instance only when all eight are found. The root must be a FrameLayout because bind casts it to
 * one. A missing child ends in a NullPointerException that names its id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLocationInfo4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView tagNofiticaton;

  @NonNull
  public final TextClock tcTime;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeatherDesc;

  private ItemLocationInfo4Binding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView imgBg,
      @NonNull ImageView imgIcon, @NonNull ImageView tagNofiticaton, @NonNull TextClock tcTime,
      @NonNull TextView tvAdmin, @NonNull AppCompatTextView tvLocation, @NonNull TextView tvTemp,
      @NonNull TextView tvWeatherDesc) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.tagNofiticaton = tagNofiticaton;
    this.tcTime = tcTime;
    this.tvAdmin = tvAdmin;
    this.tvLocation = tvLocation;
    this.tvTemp = tvTemp;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationInfo4Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationInfo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML layout parameters are built for that container type,
    // and attaching is left to addView below. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_location_info4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationInfo4Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the throw after this block. Because id is reassigned
    // before every lookup, it still holds the id of the first view that was not found.
    missingId: {
      id = R.id.img_bg;
      ShapeableImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tag_nofiticaton;
      ImageView tagNofiticaton = ViewBindings.findChildViewById(rootView, id);
      if (tagNofiticaton == null) {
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

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemLocationInfo4Binding((FrameLayout) rootView, imgBg, imgIcon, tagNofiticaton,
          tcTime, tvAdmin, tvLocation, tvTemp, tvWeatherDesc);
    }
    // Converts the numeric id into its full resource name. For example, a missing tv_temp yields a
    // message ending in ":id/tv_temp" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
