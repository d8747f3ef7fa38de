/*
 * Wraps the item_wind layout: one ImageView and three TextViews under a LinearLayout root. inflate
 * never lets the inflater attach the tree; it adds the root to the parent itself when
 * attachToParent is set, then hands the root to bind. bind checks img_wind_direction, tv_date,
 * tv_week and tv_wind_direction in that order and throws NullPointerException for the first one
 * that is absent. The binding therefore either holds every view or is never created.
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

public final class ItemWindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWindDirection;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWindDirection;

  private ItemWindBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgWindDirection,
      @NonNull TextView tvDate, @NonNull TextView tvWeek, @NonNull TextView tvWindDirection) {
    this.rootView = rootView;
    this.imgWindDirection = imgWindDirection;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
    this.tvWindDirection = tvWindDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With a null parent and attachToParent set to true,
    // the addView call below fails.
    View root = inflater.inflate(R.layout.item_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    // Each step sets id just before its lookup, so after a break id names exactly the lookup that
    // failed. For example, a layout lacking tv_week reports tv_week even though img_wind_direction
    // and tv_date were found.
    missingId: {
      id = R.id.img_wind_direction;
      ImageView imgWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgWindDirection == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_wind_direction;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all four children are found. A root of another
      // type throws ClassCastException, not the missing-view exception.
      return new ItemWindBinding((LinearLayout) rootView, imgWindDirection, tvDate, tvWeek,
          tvWindDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "com.obbenex.weather:id/tv_date", not
    // the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
