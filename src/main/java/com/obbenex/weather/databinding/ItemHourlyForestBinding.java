/*
 * Holds the root LinearLayout and four children of the item_hourly_forest layout: an icon and
 * three text views. The inflate overloads produce the view and hand its root to bind. bind finds
 * each child by ID in a fixed order and constructs the holder only when all four exist. Otherwise
 * it throws NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemHourlyForestBinding implements ViewBinding {
  /**
   * Unlike the other hourly holders, this root is a LinearLayout, so bind rejects a root of any
   * other class with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvPrecipProbability;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind with four non-null views, so the public fields are never null.
   */
  private ItemHourlyForestBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvPrecipProbability, @NonNull TextView tvTemp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvPrecipProbability = tvPrecipProbability;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyForestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added separately, so the method returns the inflated
    // LinearLayout rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hourly_forest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyForestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each lookup. At any break it holds exactly the ID that was not
    // found.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // If both tv_precip_probability and tv_time are absent, tv_precip_probability is reported,
      // since it is checked earlier.
      id = R.id.tv_precip_probability;
      TextView tvPrecipProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipProbability == null) {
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

      // The LinearLayout cast runs only after all four children are found.
      return new ItemHourlyForestBinding((LinearLayout) rootView, imgIcon, tvPrecipProbability,
          tvTemp, tvTime);
    }
    // getResourceName returns the full name, for example com.obbenex.weather:id/img_icon, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
