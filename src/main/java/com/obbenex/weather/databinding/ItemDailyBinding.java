/*
 * Holds eight views of an item_daily layout under a LinearLayout root: an icon, a
 * MaxMinHorizontalProgressBar and six text views. inflate creates the tree and delegates to bind,
 * and bind can also be called on a tree built elsewhere from the same layout. bind resolves the
 * ids one after another, stops at the first one that is absent and reports it. It builds the
 * binding only when all eight ids resolved, which keeps each public field non-null.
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
import com.weather.live.customview.MaxMinHorizontalProgressBar;

public final class ItemDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSimpleIcon;

  @NonNull
  public final MaxMinHorizontalProgressBar tempProgress;

  @NonNull
  public final TextView tvPercip;

  @NonNull
  public final TextView tvSimpleDate;

  @NonNull
  public final AppCompatTextView tvSimpleDesc;

  @NonNull
  public final TextView tvSimpleTempMax;

  @NonNull
  public final TextView tvSimpleTempMin;

  @NonNull
  public final AppCompatTextView tvSimpleWeek;

  /**
   * Private, so bind is the only way in; it stores the views as given, with no checks of its own.
   */
  private ItemDailyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSimpleIcon,
      @NonNull MaxMinHorizontalProgressBar tempProgress, @NonNull TextView tvPercip,
      @NonNull TextView tvSimpleDate, @NonNull AppCompatTextView tvSimpleDesc,
      @NonNull TextView tvSimpleTempMax, @NonNull TextView tvSimpleTempMin,
      @NonNull AppCompatTextView tvSimpleWeek) {
    this.rootView = rootView;
    this.imgSimpleIcon = imgSimpleIcon;
    this.tempProgress = tempProgress;
    this.tvPercip = tvPercip;
    this.tvSimpleDate = tvSimpleDate;
    this.tvSimpleDesc = tvSimpleDesc;
    this.tvSimpleTempMax = tvSimpleTempMax;
    this.tvSimpleTempMin = tvSimpleTempMin;
    this.tvSimpleWeek = tvSimpleWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes from the XML get no layout params
    // during inflation; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily, parent, false);
    if (attachToParent) {
      // Runs only after inflation, once the root's layout params were already taken from parent; a
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_simple_icon;
      ImageView imgSimpleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSimpleIcon == null) {
        break missingId;
      }

      id = R.id.temp_progress;
      // The custom progress bar type must match the class the layout inflates for this id; a
      // mismatch throws ClassCastException on this assignment, not the missing-view exception.
      MaxMinHorizontalProgressBar tempProgress = ViewBindings.findChildViewById(rootView, id);
      if (tempProgress == null) {
        break missingId;
      }

      id = R.id.tv_percip;
      TextView tvPercip = ViewBindings.findChildViewById(rootView, id);
      if (tvPercip == null) {
        break missingId;
      }

      id = R.id.tv_simple_date;
      TextView tvSimpleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleDate == null) {
        break missingId;
      }

      id = R.id.tv_simple_desc;
      AppCompatTextView tvSimpleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleDesc == null) {
        break missingId;
      }

      id = R.id.tv_simple_temp_max;
      TextView tvSimpleTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleTempMax == null) {
        break missingId;
      }

      id = R.id.tv_simple_temp_min;
      TextView tvSimpleTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleTempMin == null) {
        break missingId;
      }

      id = R.id.tv_simple_week;
      AppCompatTextView tvSimpleWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleWeek == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point; the root must be a LinearLayout or this cast
      // throws.
      return new ItemDailyBinding((LinearLayout) rootView, imgSimpleIcon, tempProgress, tvPercip,
          tvSimpleDate, tvSimpleDesc, tvSimpleTempMax, tvSimpleTempMin, tvSimpleWeek);
    }
    // Example: with img_simple_icon and temp_progress found but tv_percip absent, the block is
    // left with id equal to R.id.tv_percip, and getResourceName turns that id into the name placed
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
