/*
 * Gives typed access to the notification_weather_detail_big layout: a LinearLayout root holding
 * two ImageViews, three RelativeLayouts and thirteen TextViews. inflate builds the tree without
 * letting the inflater attach it, adds it to the parent only on request, and passes the root to
 * bind. bind looks up the eighteen children in a fixed order and either hands them all to the
 * private constructor or throws for the first ID it cannot find. A returned binding never holds a
 * null field, and the final fields are never reassigned after construction.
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

public final class NotificationWeatherDetailBigBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as a
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDayWeather;

  @NonNull
  public final ImageView imgNightWeather;

  /**
   * lyInfoDay, lyInfoNight and lyInfoTime are found by ID like the other children, so each one
   * lies beneath the root rather than being the root itself.
   */
  @NonNull
  public final RelativeLayout lyInfoDay;

  @NonNull
  public final RelativeLayout lyInfoNight;

  @NonNull
  public final RelativeLayout lyInfoTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final TextView tvWeatherDayDesc;

  @NonNull
  public final TextView tvWeatherDayPrecip;

  @NonNull
  public final TextView tvWeatherDayWind;

  @NonNull
  public final TextView tvWeatherNightDesc;

  @NonNull
  public final TextView tvWeatherNightPrecip;

  @NonNull
  public final TextView tvWeatherNightWind;

  @NonNull
  public final TextView tvWeek;

  /**
   * Only bind calls this constructor. The parameters follow the same alphabetical-by-ID order as
   * the lookups in bind. Because thirteen of them are TextViews, swapping two arguments would
   * still compile and would quietly wire a field to the wrong view. Adding a view means changing
   * the field, this signature and bind together.
   */
  private NotificationWeatherDetailBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDayWeather, @NonNull ImageView imgNightWeather,
      @NonNull RelativeLayout lyInfoDay, @NonNull RelativeLayout lyInfoNight,
      @NonNull RelativeLayout lyInfoTime, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvLocal, @NonNull TextView tvNight, @NonNull TextView tvTempMax,
      @NonNull TextView tvTempMin, @NonNull TextView tvWeatherDayDesc,
      @NonNull TextView tvWeatherDayPrecip, @NonNull TextView tvWeatherDayWind,
      @NonNull TextView tvWeatherNightDesc, @NonNull TextView tvWeatherNightPrecip,
      @NonNull TextView tvWeatherNightWind, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.imgDayWeather = imgDayWeather;
    this.imgNightWeather = imgNightWeather;
    this.lyInfoDay = lyInfoDay;
    this.lyInfoNight = lyInfoNight;
    this.lyInfoTime = lyInfoTime;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvLocal = tvLocal;
    this.tvNight = tvNight;
    this.tvTempMax = tvTempMax;
    this.tvTempMin = tvTempMin;
    this.tvWeatherDayDesc = tvWeatherDayDesc;
    this.tvWeatherDayPrecip = tvWeatherDayPrecip;
    this.tvWeatherDayWind = tvWeatherDayWind;
    this.tvWeatherNightDesc = tvWeatherNightDesc;
    this.tvWeatherNightPrecip = tvWeatherNightPrecip;
    this.tvWeatherNightWind = tvWeatherNightWind;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationWeatherDetailBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from. The root's layout_
    // attributes are then not applied until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWeatherDetailBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view while the parent still shapes its layout
    // params. When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.notification_weather_detail_big, parent, false);
    // The view is added before bind runs. If a child is missing, the exception is thrown after the
    // root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWeatherDetailBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    // The lookups run in alphabetical order of ID. If both ly_info_time and tv_week are absent,
    // ly_info_time is reported because it is reached fifth, long before tv_week, which comes
    // eighteenth.
    missingId: {
      id = R.id.img_day_weather;
      // findChildViewById searches at any depth below the root, not the root itself, and returns
      // null when no view has the ID.
      ImageView imgDayWeather = ViewBindings.findChildViewById(rootView, id);
      if (imgDayWeather == null) {
        break missingId;
      }

      id = R.id.img_night_weather;
      ImageView imgNightWeather = ViewBindings.findChildViewById(rootView, id);
      if (imgNightWeather == null) {
        break missingId;
      }

      id = R.id.ly_info_day;
      RelativeLayout lyInfoDay = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoDay == null) {
        break missingId;
      }

      id = R.id.ly_info_night;
      RelativeLayout lyInfoNight = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoNight == null) {
        break missingId;
      }

      id = R.id.ly_info_time;
      RelativeLayout lyInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_night;
      TextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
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

      id = R.id.tv_weather_day_desc;
      TextView tvWeatherDayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_weather_day_precip;
      TextView tvWeatherDayPrecip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDayPrecip == null) {
        break missingId;
      }

      id = R.id.tv_weather_day_wind;
      TextView tvWeatherDayWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDayWind == null) {
        break missingId;
      }

      id = R.id.tv_weather_night_desc;
      TextView tvWeatherNightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherNightDesc == null) {
        break missingId;
      }

      id = R.id.tv_weather_night_precip;
      TextView tvWeatherNightPrecip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherNightPrecip == null) {
        break missingId;
      }

      id = R.id.tv_weather_night_wind;
      TextView tvWeatherNightWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherNightWind == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      return new NotificationWeatherDetailBigBinding((LinearLayout) rootView, imgDayWeather,
          imgNightWeather, lyInfoDay, lyInfoNight, lyInfoTime, tvDate, tvDay, tvLocal, tvNight,
          tvTempMax, tvTempMin, tvWeatherDayDesc, tvWeatherDayPrecip, tvWeatherDayWind,
          tvWeatherNightDesc, tvWeatherNightPrecip, tvWeatherNightWind, tvWeek);
    }
    // getResourceName turns the numeric ID into the full name, such as
    // "com.obbenex.weather:id/tv_week", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
