/*
 * Holds the root FrameLayout and seven child views of the item_hourly_forecast layout. These are
 * an icon and six text views, two of which are typed as AppCompatTextView. The inflate overloads
 * inflate the layout and optionally add it to a parent, then pass the root to bind. bind resolves
 * every child by ID and either returns a fully populated holder or throws naming the first ID it
 * could not find. Unlike the ItemHourlyForecast1 and ItemHourlyForecast2 holders, the root here
 * must be a FrameLayout.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSimpleIcon;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view under tv_desc must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvPrecip;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvWindDirection;

  /**
   * Must be non-null once constructed, as are all fields here, because bind returns only after
   * every lookup succeeds.
   */
  @NonNull
  public final TextView tvWindValue;

  private ItemHourlyForecastBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgSimpleIcon, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvPrecip, @NonNull TextView tvTemp, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvWindDirection, @NonNull TextView tvWindValue) {
    this.rootView = rootView;
    this.imgSimpleIcon = imgSimpleIcon;
    this.tvDesc = tvDesc;
    this.tvPrecip = tvPrecip;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvWindDirection = tvWindDirection;
    this.tvWindValue = tvWindValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout's own root. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyForecastBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block gives one exit for all seven failed lookups. id always holds the last ID
    // tried, so after a break it names the missing view.
    missingId: {
      id = R.id.img_simple_icon;
      ImageView imgSimpleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSimpleIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The generic result is cast to AppCompatTextView at this assignment. A plain TextView under
      // this ID fails here rather than being treated as missing.
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wind_direction;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      id = R.id.tv_wind_value;
      TextView tvWindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. If all lookups pass but the root is, for
      // example, a LinearLayout, this throws ClassCastException.
      return new ItemHourlyForecastBinding((FrameLayout) rootView, imgSimpleIcon, tvDesc, tvPrecip,
          tvTemp, tvTime, tvWindDirection, tvWindValue);
    }
    // Reached only through a break. For example, a layout missing tv_temp and tv_time reports
    // com.obbenex.weather:id/tv_temp, since tv_temp is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
