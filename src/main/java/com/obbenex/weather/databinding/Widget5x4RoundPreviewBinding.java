/*
 * Binds the views of the widget_5x4_round_preview layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up all ten required children by id in a fixed order and builds an instance only
 * when every one is found; otherwise it throws a NullPointerException naming the first absent id.
 * The root must be a FrameLayout and is returned by getRoot, while widgetRoot is a separate
 * RelativeLayout found beneath it.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class Widget5x4RoundPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout lyDailyContainer;

  @NonNull
  public final LinearLayout lyHourlyContainer;

  @NonNull
  public final LinearLayout lyMaxMin;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeatherDesc;

  /**
   * Found by its own id, so it is a descendant of the root and not the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout widgetRoot;

  /**
   * Private, so instances come only from bind, which has null-checked every child before calling
   * this.
   */
  private Widget5x4RoundPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout lyDailyContainer, @NonNull LinearLayout lyHourlyContainer,
      @NonNull LinearLayout lyMaxMin, @NonNull TextView tvLocation, @NonNull TextView tvMaxTemp,
      @NonNull TextView tvMinTemp, @NonNull TextView tvTemp, @NonNull TextView tvWeatherDesc,
      @NonNull RelativeLayout widgetRoot) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.lyDailyContainer = lyDailyContainer;
    this.lyHourlyContainer = lyHourlyContainer;
    this.lyMaxMin = lyMaxMin;
    this.tvLocation = tvLocation;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvTemp = tvTemp;
    this.tvWeatherDesc = tvWeatherDesc;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget5x4RoundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget5x4RoundPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attaching is
    // done by hand below; with attachToParent true, parent must be non-null or the addView call
    // fails.
    View root = inflater.inflate(R.layout.widget_5x4_round_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static Widget5x4RoundPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and reaches
    // the error path with id still holding the lookup that failed.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ly_daily_container;
      LinearLayout lyDailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyDailyContainer == null) {
        break missingId;
      }

      id = R.id.ly_hourly_container;
      LinearLayout lyHourlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyHourlyContainer == null) {
        break missingId;
      }

      id = R.id.ly_max_min;
      LinearLayout lyMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (lyMaxMin == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      id = R.id.widget_root;
      RelativeLayout widgetRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetRoot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new Widget5x4RoundPreviewBinding((FrameLayout) rootView, imgIcon, lyDailyContainer,
          lyHourlyContainer, lyMaxMin, tvLocation, tvMaxTemp, tvMinTemp, tvTemp, tvWeatherDesc,
          widgetRoot);
    }
    // Reached only through a break; lookups stop at the first gap, so if both tv_temp and
    // widget_root are absent, the message names only the tv_temp entry that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
