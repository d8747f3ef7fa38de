/*
 * Binds the views of the widget_hourly_chart_preview layout to typed final fields for direct use
 * by callers. Both inflate overloads create the tree and pass it to bind, the only path to the
 * private constructor. bind searches for eleven required children by id in a fixed order and stops
 * at the first one absent, throwing a NullPointerException that names it. The root must be a
 * RelativeLayout; it fills both getRoot and viewRoot, so those two return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class WidgetHourlyChartPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgChart;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final ImageView imgWeatherIcon;

  @NonNull
  public final RelativeLayout lyHeader;

  @NonNull
  public final LinearLayout notificationLinear;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMaxMinTemp;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeatherText;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private, so only bind creates instances, and it supplies each view only after a non-null check
   * or the root cast.
   */
  private WidgetHourlyChartPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView imgChart, @NonNull ImageView imgLine,
      @NonNull ImageView imgShadow, @NonNull ImageView imgWeatherIcon,
      @NonNull RelativeLayout lyHeader, @NonNull LinearLayout notificationLinear,
      @NonNull TextView tvLocation, @NonNull TextView tvMaxMinTemp, @NonNull TextView tvTemp,
      @NonNull TextView tvWeatherText, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgChart = imgChart;
    this.imgLine = imgLine;
    this.imgShadow = imgShadow;
    this.imgWeatherIcon = imgWeatherIcon;
    this.lyHeader = lyHeader;
    this.notificationLinear = notificationLinear;
    this.tvLocation = tvLocation;
    this.tvMaxMinTemp = tvMaxMinTemp;
    this.tvTemp = tvTemp;
    this.tvWeatherText = tvWeatherText;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHourlyChartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller must add the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHourlyChartPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below does the
    // attaching, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.widget_hourly_chart_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing-view exception leaves the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static WidgetHourlyChartPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that just returned null, which the
    // code after the block resolves to a name.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_chart;
      ImageView imgChart = ViewBindings.findChildViewById(rootView, id);
      if (imgChart == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.img_weather_icon;
      ImageView imgWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ly_header;
      RelativeLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.notification_linear;
      LinearLayout notificationLinear = ViewBindings.findChildViewById(rootView, id);
      if (notificationLinear == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_max_min_temp;
      TextView tvMaxMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_text;
      TextView tvWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherText == null) {
        break missingId;
      }

      // The root itself serves as viewRoot, with no lookup and no null check; a layout whose root
      // is not a RelativeLayout fails here with ClassCastException, not the missing-view message.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // rootView is cast again for the root field, so it and viewRoot hold one instance and
      // changes through either affect the same view.
      return new WidgetHourlyChartPreviewBinding((RelativeLayout) rootView, imgBg, imgChart,
          imgLine, imgShadow, imgWeatherIcon, lyHeader, notificationLinear, tvLocation,
          tvMaxMinTemp, tvTemp, tvWeatherText, viewRoot);
    }
    // Only reached by a break; with img_chart and tv_temp both absent, the message names only
    // img_chart, because it is checked first and the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
