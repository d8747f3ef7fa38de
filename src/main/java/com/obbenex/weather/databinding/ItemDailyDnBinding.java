/*
 * Holds seventeen child views of an item_daily_dn layout under a RelativeLayout root. By name they
 * form day and night groups of icons, descriptions, temperatures and precipitation containers and
 * texts, plus header, date, week, sunrise and sunset views. inflate builds the tree and passes it
 * to bind. bind resolves the seventeen ids in the declared order and constructs the binding only
 * after every one was found, so a binding always has all its fields set.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemDailyDnBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the RelativeLayout passed to bind, not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDayIcon;

  @NonNull
  public final ImageView imgNightIcon;

  /**
   * The LinearLayout fields give callers whole containers rather than single texts; which bound
   * views sit inside them is decided by the layout, not here.
   */
  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyPrecipDay;

  @NonNull
  public final LinearLayout lyPrecipNight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvDayDesc;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final AppCompatTextView tvNight;

  @NonNull
  public final AppCompatTextView tvNightDesc;

  @NonNull
  public final TextView tvNightTemp;

  @NonNull
  public final TextView tvPrecipDay;

  @NonNull
  public final TextView tvPrecipNight;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvWeek;

  /**
   * Takes the views in the same order bind finds them; being private, it is reached only after all
   * seventeen lookups succeed.
   */
  private ItemDailyDnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDayIcon,
      @NonNull ImageView imgNightIcon, @NonNull LinearLayout lyHeader,
      @NonNull LinearLayout lyPrecipDay, @NonNull LinearLayout lyPrecipNight,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvDayDesc, @NonNull TextView tvDayTemp,
      @NonNull AppCompatTextView tvNight, @NonNull AppCompatTextView tvNightDesc,
      @NonNull TextView tvNightTemp, @NonNull TextView tvPrecipDay,
      @NonNull TextView tvPrecipNight, @NonNull TextView tvSunrise, @NonNull TextView tvSunset,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.imgDayIcon = imgDayIcon;
    this.imgNightIcon = imgNightIcon;
    this.lyHeader = lyHeader;
    this.lyPrecipDay = lyPrecipDay;
    this.lyPrecipNight = lyPrecipNight;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDayDesc = tvDayDesc;
    this.tvDayTemp = tvDayTemp;
    this.tvNight = tvNight;
    this.tvNightDesc = tvNightDesc;
    this.tvNightTemp = tvNightTemp;
    this.tvPrecipDay = tvPrecipDay;
    this.tvPrecipNight = tvPrecipNight;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added at most once, by the next
    // lines; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_daily_dn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere from the same layout, provided that root is a
   * RelativeLayout.
   */
  @NonNull
  public static ItemDailyDnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_day_icon;
      ImageView imgDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDayIcon == null) {
        break missingId;
      }

      id = R.id.img_night_icon;
      ImageView imgNightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNightIcon == null) {
        break missingId;
      }

      id = R.id.ly_header;
      // The lookup result is cast to the variable's type on assignment, so an ly_header that is
      // not a LinearLayout throws ClassCastException here instead of taking the missing-id path.
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_precip_day;
      LinearLayout lyPrecipDay = ViewBindings.findChildViewById(rootView, id);
      if (lyPrecipDay == null) {
        break missingId;
      }

      id = R.id.ly_precip_night;
      LinearLayout lyPrecipNight = ViewBindings.findChildViewById(rootView, id);
      if (lyPrecipNight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      // tv_day and tv_night are declared as AppCompatTextView while most other texts are plain
      // TextView, so the inflated view must be that class or a subclass.
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_desc;
      AppCompatTextView tvDayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_night;
      AppCompatTextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tv_night_desc;
      AppCompatTextView tvNightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNightDesc == null) {
        break missingId;
      }

      id = R.id.tv_night_temp;
      TextView tvNightTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTemp == null) {
        break missingId;
      }

      id = R.id.tv_precip_day;
      TextView tvPrecipDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipDay == null) {
        break missingId;
      }

      id = R.id.tv_precip_night;
      TextView tvPrecipNight = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipNight == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ItemDailyDnBinding((RelativeLayout) rootView, imgDayIcon, imgNightIcon, lyHeader,
          lyPrecipDay, lyPrecipNight, tvDate, tvDay, tvDayDesc, tvDayTemp, tvNight, tvNightDesc,
          tvNightTemp, tvPrecipDay, tvPrecipNight, tvSunrise, tvSunset, tvWeek);
    }
    // Example: if every view up to tv_sunrise resolved but tv_sunset did not, id holds
    // R.id.tv_sunset and its resource name is reported, not tv_week's, because later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
