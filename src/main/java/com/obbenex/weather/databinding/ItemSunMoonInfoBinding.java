/*
 * Exposes the views of an inflated item_sun_moon_info layout: a LinearLayout root with three
 * ImageViews, a TimelineView and eight TextViews. Both inflate methods end in bind. bind resolves
 * all twelve children by id in a fixed order before the private constructor runs, so callers can
 * use any field without null checks.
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
import com.github.vipulasri.timelineview.TimelineView;

public final class ItemSunMoonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMoon;

  @NonNull
  public final ImageView imgMoonPhase;

  @NonNull
  public final ImageView imgSun;

  /**
   * timeLine is a TimelineView from the imported timeline library, not a platform widget. A view
   * of another class at time_line makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final TimelineView timeLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoonDuration;

  @NonNull
  public final TextView tvMoonPhase;

  @NonNull
  public final TextView tvMoonRise;

  @NonNull
  public final TextView tvMoonSet;

  @NonNull
  public final TextView tvSunDuration;

  @NonNull
  public final TextView tvSunRise;

  @NonNull
  public final TextView tvSunSet;

  /**
   * Private, so instances come only from bind. The thirteen arguments are stored unchanged: the
   * root first, then the twelve children in the same order bind looks them up.
   */
  private ItemSunMoonInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMoon,
      @NonNull ImageView imgMoonPhase, @NonNull ImageView imgSun, @NonNull TimelineView timeLine,
      @NonNull TextView tvDate, @NonNull TextView tvMoonDuration, @NonNull TextView tvMoonPhase,
      @NonNull TextView tvMoonRise, @NonNull TextView tvMoonSet, @NonNull TextView tvSunDuration,
      @NonNull TextView tvSunRise, @NonNull TextView tvSunSet) {
    this.rootView = rootView;
    this.imgMoon = imgMoon;
    this.imgMoonPhase = imgMoonPhase;
    this.imgSun = imgSun;
    this.timeLine = timeLine;
    this.tvDate = tvDate;
    this.tvMoonDuration = tvMoonDuration;
    this.tvMoonPhase = tvMoonPhase;
    this.tvMoonRise = tvMoonRise;
    this.tvMoonSet = tvMoonSet;
    this.tvSunDuration = tvSunDuration;
    this.tvSunRise = tvSunRise;
    this.tvSunSet = tvSunSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not built for any container. The three-argument
   * form supplies one when the view goes into a list or other ViewGroup.
   */
  @NonNull
  public static ItemSunMoonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSunMoonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sun_moon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSunMoonInfoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // The twelve lookups run in field order and stop at the first null. If a layout lacked both
    // tv_moon_set and tv_sun_rise, the block exits at the ninth check with id set to tv_moon_set,
    // so only that id is reported and tv_sun_rise is never looked up.
    missingId: {
      id = R.id.img_moon;
      ImageView imgMoon = ViewBindings.findChildViewById(rootView, id);
      if (imgMoon == null) {
        break missingId;
      }

      id = R.id.img_moon_phase;
      ImageView imgMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (imgMoonPhase == null) {
        break missingId;
      }

      id = R.id.img_sun;
      ImageView imgSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSun == null) {
        break missingId;
      }

      id = R.id.time_line;
      TimelineView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_moon_duration;
      TextView tvMoonDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonDuration == null) {
        break missingId;
      }

      id = R.id.tv_moon_phase;
      TextView tvMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonPhase == null) {
        break missingId;
      }

      id = R.id.tv_moon_rise;
      TextView tvMoonRise = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonRise == null) {
        break missingId;
      }

      id = R.id.tv_moon_set;
      TextView tvMoonSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonSet == null) {
        break missingId;
      }

      id = R.id.tv_sun_duration;
      TextView tvSunDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSunDuration == null) {
        break missingId;
      }

      id = R.id.tv_sun_rise;
      TextView tvSunRise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunRise == null) {
        break missingId;
      }

      id = R.id.tv_sun_set;
      TextView tvSunSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSunSet == null) {
        break missingId;
      }

      // All twelve views are non-null here. The root cast throws a ClassCastException if bind was
      // handed a view that is not a LinearLayout.
      return new ItemSunMoonInfoBinding((LinearLayout) rootView, imgMoon, imgMoonPhase, imgSun,
          timeLine, tvDate, tvMoonDuration, tvMoonPhase, tvMoonRise, tvMoonSet, tvSunDuration,
          tvSunRise, tvSunSet);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
