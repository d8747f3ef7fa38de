/*
 * Holds the root FrameLayout of the item_hourly_forest2 layout together with two image views and
 * five text views. Callers get an instance only through inflate or bind. Both overloads of inflate
 * use the item_hourly_forest2 resource and finish in bind. bind checks the seven IDs in a fixed
 * order and throws on the first missing one, so a returned holder always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemHourlyForest2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * img_icon is also looked up by ItemHourlyForestBinding and ItemHourlyForecast1Binding; each
   * holder searches only the root it is given, so the same ID in several layouts does not clash.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgWindIcon1;

  /**
   * Bound to the view with ID tv_a; like every field here, it is final and assigned once, in the
   * constructor.
   */
  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvRain;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWind;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ItemHourlyForest2Binding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgWindIcon1, @NonNull TextView tvA, @NonNull TextView tvRain,
      @NonNull TextView tvTemp, @NonNull TextView tvTime, @NonNull TextView tvWind) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgWindIcon1 = imgWindIcon1;
    this.tvA = tvA;
    this.tvRain = tvRain;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvWind = tvWind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyForest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is null, parent.addView throws NullPointerException
    // after inflation has already happened.
    View root = inflater.inflate(R.layout.item_hourly_forest2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyForest2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Every break leaves id set to the ID that just failed. The only normal exit from the block is
    // the return, so the lines after it handle the missing-view case alone.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_wind_icon1;
      ImageView imgWindIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgWindIcon1 == null) {
        break missingId;
      }

      // Lookups go in this order: img_icon, img_wind_icon1, tv_a, tv_rain, tv_temp, tv_time,
      // tv_wind. The earliest missing one in this order is the one reported.
      id = R.id.tv_a;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_rain;
      TextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      // All seven references are non-null here. The FrameLayout cast is the last step that can
      // still throw.
      return new ItemHourlyForest2Binding((FrameLayout) rootView, imgIcon, imgWindIcon1, tvA,
          tvRain, tvTemp, tvTime, tvWind);
    }
    // For example, if tv_rain is the first missing view, the message ends with
    // com.obbenex.weather:id/tv_rain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
