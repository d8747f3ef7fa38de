/*
 * Gives typed access to the item_daily_weather_forecast layout, a LinearLayout root holding two
 * icons, a TimelineView and eleven text views. The inflate overloads inflate the layout detached
 * and pass its root to bind, which can also be called on an existing view. bind runs fourteen
 * lookups in a fixed order and either returns a holder whose fields are all set or throws naming
 * the first absent id. Callers then set day and night values, sunrise and sunset, and the timeline
 * through the public fields.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.github.vipulasri.timelineview.TimelineView;

public final class ItemDailyWeatherForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDayIcon;

  @NonNull
  public final ImageView imgNightIcon;

  /**
   * TimelineView comes from the com.github.vipulasri.timelineview library, so the layout must use
   * that class for this id or the lookup's cast fails.
   */
  @NonNull
  public final TimelineView timeLine;

  @NonNull
  public final TextView tvDate;

  /**
   * Three of the text fields are typed AppCompatTextView and the rest plain TextView; each lookup
   * is cast to its field's declared type, so changing a view's class in the layout must match
   * these types.
   */
  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvDayDesc;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final AppCompatTextView tvNight;

  @NonNull
  public final TextView tvNightDesc;

  @NonNull
  public final TextView tvNightTemp;

  @NonNull
  public final TextView tvPrecipDay;

  @NonNull
  public final TextView tvPrecipNight;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunset;

  /**
   * Only bind reaches this, after all fourteen lookups succeeded, so the fields are never null.
   */
  private ItemDailyWeatherForecastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDayIcon, @NonNull ImageView imgNightIcon,
      @NonNull TimelineView timeLine, @NonNull TextView tvDate, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvDayDesc, @NonNull TextView tvDayTemp,
      @NonNull AppCompatTextView tvNight, @NonNull TextView tvNightDesc,
      @NonNull TextView tvNightTemp, @NonNull TextView tvPrecipDay,
      @NonNull TextView tvPrecipNight, @NonNull TextView tvSunrise, @NonNull TextView tvSunset) {
    this.rootView = rootView;
    this.imgDayIcon = imgDayIcon;
    this.imgNightIcon = imgNightIcon;
    this.timeLine = timeLine;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDayDesc = tvDayDesc;
    this.tvDayTemp = tvDayTemp;
    this.tvNight = tvNight;
    this.tvNightDesc = tvNightDesc;
    this.tvNightTemp = tvNightTemp;
    this.tvPrecipDay = tvPrecipDay;
    this.tvPrecipNight = tvPrecipNight;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself, which bind expects.
    // Attaching, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyWeatherForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    // The first null lookup breaks out here and skips construction; id then holds the failed
    // lookup's id. For example, if tv_sunrise is missing, every lookup before it has succeeded and
    // the exception names tv_sunrise.
    missingId: {
      id = R.id.img_day_icon;
      ImageView imgDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDayIcon == null) {
        break missingId;
      }

      id = R.id.img_night_icon;
      ImageView imgNightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNightIcon == null) {
        break missingId;
      }

      id = R.id.time_line;
      // findChildViewById casts to the target type, so a view with this id but of another class
      // throws ClassCastException rather than returning null.
      TimelineView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_desc;
      AppCompatTextView tvDayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_night;
      AppCompatTextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tv_night_desc;
      TextView tvNightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNightDesc == null) {
        break missingId;
      }

      id = R.id.tv_night_temp;
      TextView tvNightTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTemp == null) {
        break missingId;
      }

      id = R.id.tv_precip_day;
      TextView tvPrecipDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipDay == null) {
        break missingId;
      }

      id = R.id.tv_precip_night;
      TextView tvPrecipNight = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipNight == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the cast requires a
      // LinearLayout root.
      return new ItemDailyWeatherForecastBinding((LinearLayout) rootView, imgDayIcon, imgNightIcon,
          timeLine, tvDate, tvDay, tvDayDesc, tvDayTemp, tvNight, tvNightDesc, tvNightTemp,
          tvPrecipDay, tvPrecipNight, tvSunrise, tvSunset);
    }
    // getResourceName yields package:type/entry, giving a readable name in place of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
