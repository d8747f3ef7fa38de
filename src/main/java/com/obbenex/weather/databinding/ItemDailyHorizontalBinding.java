/*
 * Gives typed access to the item_daily_horizontal layout, whose root is a LinearLayout holding two
 * icons and six text views. Callers either use an inflate overload, which inflates the layout and
 * hands its root to bind, or call bind on a view they already hold. bind looks up each child once,
 * in a fixed order, and then either builds the holder or throws, naming the first id it could not
 * find. After that, callers read the public fields instead of searching the view tree again.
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

public final class ItemDailyHorizontalBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconDay;

  @NonNull
  public final ImageView imgIconNight;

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
   * Only bind calls this, and only after every lookup succeeded, so no field of an instance is
   * ever null.
   */
  private ItemDailyHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIconDay,
      @NonNull ImageView imgIconNight, @NonNull TextView tvDate, @NonNull TextView tvDayPercip,
      @NonNull TextView tvDayTemp, @NonNull TextView tvNightPercip, @NonNull TextView tvNightTemp,
      @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.imgIconDay = imgIconDay;
    this.imgIconNight = imgIconNight;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemDailyHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, and that
    // root is what bind needs. The parent, when given, only supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_daily_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the throw with id
    // still set to that lookup's id. For example, if img_icon_night is absent, the message names
    // img_icon_night.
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
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemDailyHorizontalBinding((LinearLayout) rootView, imgIconDay, imgIconNight,
          tvDate, tvDayPercip, tvDayTemp, tvNightPercip, tvNightTemp, tvWeek);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
