/*
 * Gives typed access to notification_weather_detail: a RelativeLayout root holding two ImageViews,
 * one nested RelativeLayout and eight TextViews. inflate creates the tree unattached, adds it to
 * the parent only when asked, and delegates to bind. bind resolves the eleven children by ID in
 * alphabetical order and passes them to the private constructor. The first ID not found ends the
 * lookups with a NullPointerException, so a returned binding has every field set.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class NotificationWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgWeather;

  @NonNull
  public final RelativeLayout lyInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOrNight;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvPrecip;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvWeek;

  /**
   * Only bind calls this constructor, passing the views in the same order it looks them up. Most
   * parameters share the TextView type, so the compiler would not catch two swapped arguments.
   */
  private NotificationWeatherDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogo, @NonNull ImageView imgWeather, @NonNull RelativeLayout lyInfo,
      @NonNull TextView tvDate, @NonNull TextView tvDayOrNight, @NonNull TextView tvLocal,
      @NonNull TextView tvPrecip, @NonNull TextView tvTempMax, @NonNull TextView tvTempMin,
      @NonNull TextView tvWeatherDesc, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgWeather = imgWeather;
    this.lyInfo = lyInfo;
    this.tvDate = tvDate;
    this.tvDayOrNight = tvDayOrNight;
    this.tvLocal = tvLocal;
    this.tvPrecip = tvPrecip;
    this.tvTempMax = tvTempMax;
    this.tvTempMin = tvTempMin;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWeek = tvWeek;
  }

  /**
   * getRoot returns the same view that was passed to bind, typed as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A null parent combined with attachToParent set
    // to true fails at addView.
    View root = inflater.inflate(R.layout.notification_weather_detail, parent, false);
    // The root is added to the parent before bind checks its children. A missing child therefore
    // throws after the view has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWeatherDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    // For example, a layout that has img_logo through tv_local but no tv_precip passes six
    // lookups. It fails on the seventh, leaving id set to R.id.tv_precip.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_weather;
      ImageView imgWeather = ViewBindings.findChildViewById(rootView, id);
      if (imgWeather == null) {
        break missingId;
      }

      id = R.id.ly_info;
      // lyInfo is a separate RelativeLayout found beneath the root; it is not the root itself,
      // even though both have the same type.
      RelativeLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_or_night;
      TextView tvDayOrNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOrNight == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_precip;
      TextView tvPrecip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecip == null) {
        break missingId;
      }

      id = R.id.tv_temp_max;
      TextView tvTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMax == null) {
        break missingId;
      }

      id = R.id.tv_temp_min;
      TextView tvTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMin == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast runs only after all eleven children are found. A root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new NotificationWeatherDetailBinding((RelativeLayout) rootView, imgLogo, imgWeather,
          lyInfo, tvDate, tvDayOrNight, tvLocal, tvPrecip, tvTempMax, tvTempMin, tvWeatherDesc,
          tvWeek);
    }
    // The message carries the full resource name, such as "com.obbenex.weather:id/tv_precip", not
    // the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
