/*
 * Holds typed references to the root ConstraintLayout and twenty child views of the
 * item_hourly_forecast_1 layout, one of them a TimelineView from the timeline library. Callers
 * either inflate the layout with one of the two inflate overloads, which both end in bind, or call
 * bind on a view they already have. bind looks up every child by ID in a fixed order and builds
 * the holder only when all twenty are found. As a result, every public field is set exactly once
 * and is never null.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.github.vipulasri.timelineview.TimelineView;

public final class ItemHourlyForecast1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * guideLine and line are typed as plain View, so any view class with those IDs is accepted and
   * no cast can fail for them.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView imgDewPoint;

  @NonNull
  public final ImageView imgHumidity;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgJiangyu;

  @NonNull
  public final ImageView imgPrecip;

  @NonNull
  public final ImageView imgWind;

  @NonNull
  public final ImageView imgWindDirection;

  @NonNull
  public final View line;

  /**
   * The type comes from the timeline library, so its methods, not TextView or ImageView ones, are
   * what callers use on this field.
   */
  @NonNull
  public final TimelineView timeLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDewPoint;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvJiangyu;

  @NonNull
  public final TextView tvPrecip;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindDirection;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. It stores the references
   * without checks, so the non-null annotations hold because bind never passes null.
   */
  private ItemHourlyForecast1Binding(@NonNull ConstraintLayout rootView, @NonNull View guideLine,
      @NonNull ImageView imgDewPoint, @NonNull ImageView imgHumidity, @NonNull ImageView imgIcon,
      @NonNull ImageView imgJiangyu, @NonNull ImageView imgPrecip, @NonNull ImageView imgWind,
      @NonNull ImageView imgWindDirection, @NonNull View line, @NonNull TimelineView timeLine,
      @NonNull TextView tvDate, @NonNull TextView tvDewPoint, @NonNull TextView tvHour,
      @NonNull TextView tvHumidity, @NonNull TextView tvJiangyu, @NonNull TextView tvPrecip,
      @NonNull TextView tvTemp, @NonNull TextView tvWeatherDesc, @NonNull TextView tvWind,
      @NonNull TextView tvWindDirection) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.imgDewPoint = imgDewPoint;
    this.imgHumidity = imgHumidity;
    this.imgIcon = imgIcon;
    this.imgJiangyu = imgJiangyu;
    this.imgPrecip = imgPrecip;
    this.imgWind = imgWind;
    this.imgWindDirection = imgWindDirection;
    this.line = line;
    this.timeLine = timeLine;
    this.tvDate = tvDate;
    this.tvDewPoint = tvDewPoint;
    this.tvHour = tvHour;
    this.tvHumidity = tvHumidity;
    this.tvJiangyu = tvJiangyu;
    this.tvPrecip = tvPrecip;
    this.tvTemp = tvTemp;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWind = tvWind;
    this.tvWindDirection = tvWindDirection;
  }

  /**
   * Returns the view bind received, now typed as ConstraintLayout, so callers can attach or
   * display the whole row through it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no LayoutParams from a container, so its layout_
   * attributes in the XML take effect only once some parent adds it.
   */
  @NonNull
  public static ItemHourlyForecast1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ItemHourlyForecast1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the returned view
    // is the inflated root itself rather than parent. Passing parent still lets the root get
    // layout params built by that container.
    View root = inflater.inflate(R.layout.item_hourly_forecast_1, parent, false);
    // The view is added before bind runs, so if bind then throws, the half-bound row is already
    // part of parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. Otherwise the cast at construction throws
   * ClassCastException, but only after all twenty lookups have succeeded.
   */
  @NonNull
  public static ItemHourlyForecast1Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Every break leaves id holding the ID that was just searched for. The block can only complete
    // through the return, so the code after it runs only on a failed lookup.
    missingId: {
      // The lookup order decides which ID is reported. For example, if both tv_date and tv_hour
      // are absent, tv_date is named because it is searched first.
      id = R.id.guide_line;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup.
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.img_dew_point;
      ImageView imgDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgDewPoint == null) {
        break missingId;
      }

      id = R.id.img_humidity;
      ImageView imgHumidity = ViewBindings.findChildViewById(rootView, id);
      if (imgHumidity == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_jiangyu;
      ImageView imgJiangyu = ViewBindings.findChildViewById(rootView, id);
      if (imgJiangyu == null) {
        break missingId;
      }

      id = R.id.img_precip;
      ImageView imgPrecip = ViewBindings.findChildViewById(rootView, id);
      if (imgPrecip == null) {
        break missingId;
      }

      id = R.id.img_wind;
      ImageView imgWind = ViewBindings.findChildViewById(rootView, id);
      if (imgWind == null) {
        break missingId;
      }

      id = R.id.img_wind_direction;
      ImageView imgWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgWindDirection == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time_line;
      // The view type is inferred from this declaration. A view with this ID of another class
      // therefore fails with ClassCastException at this assignment instead of taking the break.
      TimelineView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dew_point;
      TextView tvDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDewPoint == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_jiangyu;
      TextView tvJiangyu = ViewBindings.findChildViewById(rootView, id);
      if (tvJiangyu == null) {
        break missingId;
      }

      id = R.id.tv_precip;
      TextView tvPrecip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecip == null) {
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

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_direction;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      return new ItemHourlyForecast1Binding((ConstraintLayout) rootView, guideLine, imgDewPoint,
          imgHumidity, imgIcon, imgJiangyu, imgPrecip, imgWind, imgWindDirection, line, timeLine,
          tvDate, tvDewPoint, tvHour, tvHumidity, tvJiangyu, tvPrecip, tvTemp, tvWeatherDesc,
          tvWind, tvWindDirection);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.obbenex.weather:id/tv_hour when tv_hour is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare no throws clause, and
    // nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
