/*
 * Holds the root ConstraintLayout and its two text views, tvDate and tvHour, from the
 * item_hourly_forecast_2 layout. Both inflate overloads end in bind, which finds each view by ID
 * and throws if one is absent.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemHourlyForecast2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHour;

  private ItemHourlyForecast2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvHour) {
    // Only bind reaches this constructor, and only with both lookups non-null.
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForecast2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyForecast2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, parent is joined by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hourly_forecast_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyForecast2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // tv_date is searched before tv_hour, so if both are missing the message names tv_date.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if rootView is another kind of
      // view, even though both children were found.
      return new ItemHourlyForecast2Binding((ConstraintLayout) rootView, tvDate, tvHour);
    }
    // The name has the form package:type/entry, for example com.obbenex.weather:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
