/*
 * Binds the views of the fragment_daily_weather_detail layout to typed fields. The layout holds
 * day and night sections, each with an icon, temperature, description and RecyclerView, as well as
 * sun and moon views and a phase image and label. inflate creates the tree under a FrameLayout
 * root and passes it to bind. bind resolves each child by id in a fixed order and either builds
 * the binding from all of them or throws naming the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.MoonRiseView;
import com.weather.live.customview.SunRiseView;

public final class FragmentDailyWeatherDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDayIcon;

  @NonNull
  public final ImageView imgNightIcon;

  /**
   * Paired with tvPhase0; both are resolved like every other child, and this binding only holds
   * them.
   */
  @NonNull
  public final ImageView imgPhase0;

  @NonNull
  public final ConstraintLayout lyDay;

  @NonNull
  public final ConstraintLayout lyNight;

  /**
   * MoonRiseView and SunRiseView are the custom classes imported from com.weather.live.customview;
   * bind requires the views under moon_view and sun_view to be those classes.
   */
  @NonNull
  public final MoonRiseView moonView;

  /**
   * Found here without an adapter or layout manager; this class does not configure either
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewDay;

  @NonNull
  public final RecyclerView recyclerViewNight;

  @NonNull
  public final SunRiseView sunView;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final TextView tvDayWeatherDesc;

  @NonNull
  public final TextView tvMoonTotalDuration;

  @NonNull
  public final TextView tvNightTemp;

  @NonNull
  public final TextView tvNightWeatherDesc;

  /**
   * Declared as AppCompatTextView, so the view under tv_phase_0 must be one or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvPhase0;

  @NonNull
  public final TextView tvSunTotalDuration;

  /**
   * Private, so instances come only from bind and hold sixteen non-null child views plus the root.
   */
  private FragmentDailyWeatherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDayIcon, @NonNull ImageView imgNightIcon, @NonNull ImageView imgPhase0,
      @NonNull ConstraintLayout lyDay, @NonNull ConstraintLayout lyNight,
      @NonNull MoonRiseView moonView, @NonNull RecyclerView recyclerViewDay,
      @NonNull RecyclerView recyclerViewNight, @NonNull SunRiseView sunView,
      @NonNull TextView tvDayTemp, @NonNull TextView tvDayWeatherDesc,
      @NonNull TextView tvMoonTotalDuration, @NonNull TextView tvNightTemp,
      @NonNull TextView tvNightWeatherDesc, @NonNull AppCompatTextView tvPhase0,
      @NonNull TextView tvSunTotalDuration) {
    this.rootView = rootView;
    this.imgDayIcon = imgDayIcon;
    this.imgNightIcon = imgNightIcon;
    this.imgPhase0 = imgPhase0;
    this.lyDay = lyDay;
    this.lyNight = lyNight;
    this.moonView = moonView;
    this.recyclerViewDay = recyclerViewDay;
    this.recyclerViewNight = recyclerViewNight;
    this.sunView = sunView;
    this.tvDayTemp = tvDayTemp;
    this.tvDayWeatherDesc = tvDayWeatherDesc;
    this.tvMoonTotalDuration = tvMoonTotalDuration;
    this.tvNightTemp = tvNightTemp;
    this.tvNightWeatherDesc = tvNightWeatherDesc;
    this.tvPhase0 = tvPhase0;
    this.tvSunTotalDuration = tvSunTotalDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_daily_weather_detail, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyWeatherDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw with id still set to that lookup's id.
    // The order decides which id is reported: if both ly_day and sun_view are absent, the message
    // names ly_day, because the lookups stop there.
    missingId: {
      id = R.id.img_day_icon;
      // Each assignment casts the generic result to the declared type, so a view of the wrong
      // class throws ClassCastException instead of being treated as missing.
      ImageView imgDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDayIcon == null) {
        break missingId;
      }

      id = R.id.img_night_icon;
      ImageView imgNightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNightIcon == null) {
        break missingId;
      }

      id = R.id.img_phase_0;
      ImageView imgPhase0 = ViewBindings.findChildViewById(rootView, id);
      if (imgPhase0 == null) {
        break missingId;
      }

      id = R.id.ly_day;
      ConstraintLayout lyDay = ViewBindings.findChildViewById(rootView, id);
      if (lyDay == null) {
        break missingId;
      }

      id = R.id.ly_night;
      ConstraintLayout lyNight = ViewBindings.findChildViewById(rootView, id);
      if (lyNight == null) {
        break missingId;
      }

      id = R.id.moon_view;
      MoonRiseView moonView = ViewBindings.findChildViewById(rootView, id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.recycler_view_day;
      RecyclerView recyclerViewDay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDay == null) {
        break missingId;
      }

      id = R.id.recycler_view_night;
      RecyclerView recyclerViewNight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNight == null) {
        break missingId;
      }

      id = R.id.sun_view;
      SunRiseView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_day_weather_desc;
      TextView tvDayWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_moon_total_duration;
      TextView tvMoonTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_night_temp;
      TextView tvNightTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTemp == null) {
        break missingId;
      }

      id = R.id.tv_night_weather_desc;
      TextView tvNightWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNightWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_phase_0;
      AppCompatTextView tvPhase0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhase0 == null) {
        break missingId;
      }

      id = R.id.tv_sun_total_duration;
      TextView tvSunTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSunTotalDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentDailyWeatherDetailBinding((FrameLayout) rootView, imgDayIcon, imgNightIcon,
          imgPhase0, lyDay, lyNight, moonView, recyclerViewDay, recyclerViewNight, sunView,
          tvDayTemp, tvDayWeatherDesc, tvMoonTotalDuration, tvNightTemp, tvNightWeatherDesc,
          tvPhase0, tvSunTotalDuration);
    }
    // Turns the id of the missing view into its resource name so the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
