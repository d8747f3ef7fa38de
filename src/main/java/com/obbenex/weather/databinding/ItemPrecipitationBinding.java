/*
 * Binds the item_precipitation layout, whose root is a LinearLayout, and holds three TextViews
 * plus a VericalProgressBar taken from it. inflate builds the view tree and hands it to bind. bind
 * finds tv_date, tv_progress, tv_week and verical_progress in that order and builds the instance
 * only after every lookup succeeds. A missing view stops binding with a NullPointerException
 * naming the first absent id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.VericalProgressBar;

public final class ItemPrecipitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final VericalProgressBar vericalProgress;

  private ItemPrecipitationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvProgress, @NonNull TextView tvWeek,
      @NonNull VericalProgressBar vericalProgress) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvProgress = tvProgress;
    this.tvWeek = tvWeek;
    this.vericalProgress = vericalProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecipitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the root's layout_* attributes are not applied, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecipitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching, then calling addView, means the returned root
    // already has parent-specific layout parameters either way. attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_precipitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecipitationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before checking for null, so the exception reports the view that
    // was being looked up when the block was left. For example, a layout lacking verical_progress
    // fails only after the three TextViews are found.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.verical_progress;
      VericalProgressBar vericalProgress = ViewBindings.findChildViewById(rootView, id);
      if (vericalProgress == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemPrecipitationBinding((LinearLayout) rootView, tvDate, tvProgress, tvWeek,
          vericalProgress);
    }
    // The "package:id/name" form from getResourceName identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
