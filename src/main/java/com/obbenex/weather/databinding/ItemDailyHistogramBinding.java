/*
 * Holds nine child views of an item_daily_histogram layout under a LinearLayout root. By name they
 * pair day and night icons, temperatures and precipitation texts, and add a MaxMinProgressBar and
 * date and week texts. inflate builds the tree and calls bind. bind resolves the ids in a fixed
 * order and calls the private constructor only when none is missing, so every public field is
 * non-null.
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
import com.weather.live.customview.MaxMinProgressBar;

public final class ItemDailyHistogramBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, cast rather than found by id; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconDay;

  @NonNull
  public final ImageView imgIconNight;

  @NonNull
  public final MaxMinProgressBar maxMinProgressBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayPercip;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final TextView tvNightPercip;

  @NonNull
  public final TextView tvNightTemp;

  @NonNull
  public final AppCompatTextView tvWeek;

  /**
   * Private, so bind's checks always run before a binding is made; the argument order matches the
   * lookup order.
   */
  private ItemDailyHistogramBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIconDay,
      @NonNull ImageView imgIconNight, @NonNull MaxMinProgressBar maxMinProgressBar,
      @NonNull TextView tvDate, @NonNull TextView tvDayPercip, @NonNull TextView tvDayTemp,
      @NonNull TextView tvNightPercip, @NonNull TextView tvNightTemp,
      @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.imgIconDay = imgIconDay;
    this.imgIconNight = imgIconNight;
    this.maxMinProgressBar = maxMinProgressBar;
    this.tvDate = tvDate;
    this.tvDayPercip = tvDayPercip;
    this.tvDayTemp = tvDayTemp;
    this.tvNightPercip = tvNightPercip;
    this.tvNightTemp = tvNightTemp;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyHistogramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML get no layout params at inflation;
    // the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyHistogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_histogram, parent, false);
    if (attachToParent) {
      // Attaching happens here and not inside inflate, so the root is added once; a null parent
      // with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyHistogramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_icon_day;
      ImageView imgIconDay = ViewBindings.findChildViewById(rootView, id);
      if (imgIconDay == null) {
        break missingId;
      }

      id = R.id.img_icon_night;
      ImageView imgIconNight = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNight == null) {
        break missingId;
      }

      id = R.id.max_min_progress_bar;
      // The custom MaxMinProgressBar type must match what the layout inflates for this id;
      // otherwise the assignment throws ClassCastException and the missing-id message is never
      // built.
      MaxMinProgressBar maxMinProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (maxMinProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_percip;
      TextView tvDayPercip = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPercip == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_night_percip;
      TextView tvNightPercip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPercip == null) {
        break missingId;
      }

      id = R.id.tv_night_temp;
      TextView tvNightTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTemp == null) {
        break missingId;
      }

      id = R.id.tv_week;
      // tv_week is the only AppCompatTextView here; the lookup checks only presence, and the class
      // check happens at this assignment.
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // All nine lookups succeeded; a root that is not a LinearLayout makes this cast throw.
      return new ItemDailyHistogramBinding((LinearLayout) rootView, imgIconDay, imgIconNight,
          maxMinProgressBar, tvDate, tvDayPercip, tvDayTemp, tvNightPercip, tvNightTemp, tvWeek);
    }
    // Example: if img_icon_day is absent, the block is left at the first check with id equal to
    // R.id.img_icon_day, so that name is reported and the other eight ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
