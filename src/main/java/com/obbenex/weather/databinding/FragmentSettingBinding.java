/*
 * Gives typed, non-null references to the views of the fragment_setting layout, so callers need no
 * findViewById calls or casts. Either inflate overload reads the layout and hands its root to
 * bind. bind looks up each required id beneath that root in a fixed order and, only when all are
 * found, passes them to the private constructor. A missing id stops the lookups at once and throws
 * a NullPointerException naming that id, so no partly filled instance is ever returned. All fields
 * are final and set once, and the root must be a CoordinatorLayout or the cast in bind fails.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and reached only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView icDaily;

  @NonNull
  public final LinearLayout lyDateUnit;

  @NonNull
  public final LinearLayout lyNotificcationExpand;

  @NonNull
  public final LinearLayout lyPrecipUnit;

  @NonNull
  public final LinearLayout lyPressureUnit;

  @NonNull
  public final FrameLayout lyRefreshHide;

  @NonNull
  public final FrameLayout lySwitchNotification;

  @NonNull
  public final FrameLayout lySwitchNotificationExpend;

  @NonNull
  public final FrameLayout lySwitchWeatherDaily;

  @NonNull
  public final LinearLayout lyTempUnit;

  @NonNull
  public final LinearLayout lyTimeUnit;

  @NonNull
  public final LinearLayout lyVisibilityUnit;

  @NonNull
  public final LinearLayout lyWindUnit;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final SwitchCompat switchNotificationExpend;

  @NonNull
  public final SwitchCompat switchRefreshHide;

  @NonNull
  public final SwitchCompat switchWeatherDaily;

  @NonNull
  public final MaterialButton toggleAuto;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton toggleLight;

  @NonNull
  public final MaterialButton toggleNight;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDailyWeather;

  @NonNull
  public final TextView tvDateunit;

  @NonNull
  public final TextView tvPrecipUnit;

  @NonNull
  public final TextView tvPressureUnit;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTimeunit;

  @NonNull
  public final TextView tvTitleDateUnit;

  @NonNull
  public final TextView tvTitlePrecipUnit;

  @NonNull
  public final TextView tvTitlePressureUnit;

  @NonNull
  public final TextView tvTitleTempUnit;

  @NonNull
  public final TextView tvTitleTimeUnit;

  @NonNull
  public final TextView tvTitleVisibilityUnit;

  @NonNull
  public final TextView tvTitleWindUnit;

  @NonNull
  public final TextView tvVisibilityUnit;

  @NonNull
  public final TextView tvWindUnit;

  private FragmentSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameBg, @NonNull ImageView icDaily, @NonNull LinearLayout lyDateUnit,
      @NonNull LinearLayout lyNotificcationExpand, @NonNull LinearLayout lyPrecipUnit,
      @NonNull LinearLayout lyPressureUnit, @NonNull FrameLayout lyRefreshHide,
      @NonNull FrameLayout lySwitchNotification, @NonNull FrameLayout lySwitchNotificationExpend,
      @NonNull FrameLayout lySwitchWeatherDaily, @NonNull LinearLayout lyTempUnit,
      @NonNull LinearLayout lyTimeUnit, @NonNull LinearLayout lyVisibilityUnit,
      @NonNull LinearLayout lyWindUnit, @NonNull NestedScrollView scrollView,
      @NonNull SwitchMaterial switchNotification, @NonNull SwitchCompat switchNotificationExpend,
      @NonNull SwitchCompat switchRefreshHide, @NonNull SwitchCompat switchWeatherDaily,
      @NonNull MaterialButton toggleAuto, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull MaterialButton toggleLight, @NonNull MaterialButton toggleNight,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDailyWeather,
      @NonNull TextView tvDateunit, @NonNull TextView tvPrecipUnit,
      @NonNull TextView tvPressureUnit, @NonNull TextView tvTempUnit, @NonNull TextView tvTimeunit,
      @NonNull TextView tvTitleDateUnit, @NonNull TextView tvTitlePrecipUnit,
      @NonNull TextView tvTitlePressureUnit, @NonNull TextView tvTitleTempUnit,
      @NonNull TextView tvTitleTimeUnit, @NonNull TextView tvTitleVisibilityUnit,
      @NonNull TextView tvTitleWindUnit, @NonNull TextView tvVisibilityUnit,
      @NonNull TextView tvWindUnit) {
    // Each assignment stores the reference bind found and nothing is looked up again later, so the
    // fields stay tied to the view tree that was inflated or passed to bind.
    this.rootView = rootView;
    this.frameBg = frameBg;
    this.icDaily = icDaily;
    this.lyDateUnit = lyDateUnit;
    this.lyNotificcationExpand = lyNotificcationExpand;
    this.lyPrecipUnit = lyPrecipUnit;
    this.lyPressureUnit = lyPressureUnit;
    this.lyRefreshHide = lyRefreshHide;
    this.lySwitchNotification = lySwitchNotification;
    this.lySwitchNotificationExpend = lySwitchNotificationExpend;
    this.lySwitchWeatherDaily = lySwitchWeatherDaily;
    this.lyTempUnit = lyTempUnit;
    this.lyTimeUnit = lyTimeUnit;
    this.lyVisibilityUnit = lyVisibilityUnit;
    this.lyWindUnit = lyWindUnit;
    this.scrollView = scrollView;
    this.switchNotification = switchNotification;
    this.switchNotificationExpend = switchNotificationExpend;
    this.switchRefreshHide = switchRefreshHide;
    this.switchWeatherDaily = switchWeatherDaily;
    this.toggleAuto = toggleAuto;
    this.toggleGroup = toggleGroup;
    this.toggleLight = toggleLight;
    this.toggleNight = toggleNight;
    this.toolbar = toolbar;
    this.tvDailyWeather = tvDailyWeather;
    this.tvDateunit = tvDateunit;
    this.tvPrecipUnit = tvPrecipUnit;
    this.tvPressureUnit = tvPressureUnit;
    this.tvTempUnit = tvTempUnit;
    this.tvTimeunit = tvTimeunit;
    this.tvTitleDateUnit = tvTitleDateUnit;
    this.tvTitlePrecipUnit = tvTitlePrecipUnit;
    this.tvTitlePressureUnit = tvTitlePressureUnit;
    this.tvTitleTempUnit = tvTitleTempUnit;
    this.tvTitleTimeUnit = tvTitleTimeUnit;
    this.tvTitleVisibilityUnit = tvTitleVisibilityUnit;
    this.tvTitleWindUnit = tvTitleWindUnit;
    this.tvVisibilityUnit = tvVisibilityUnit;
    this.tvWindUnit = tvWindUnit;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout params from, so
    // whoever later adds the returned root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are created for the root, and attaching is left
    // to the next step. Inflating with attach set to true would return the parent instead of the
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so attaching does not change which
    // views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, skipping the constructor
    // call, while id still holds the value that was not found.
    missingId: {
      // id is set before each lookup, not after, so that after a break it names the view that
      // failed rather than the last one found.
      id = R.id.frame_bg;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is typed by the local variable, so a view of another class that carries
      // this id fails with a ClassCastException rather than reaching the null check.
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.ic_daily;
      ImageView icDaily = ViewBindings.findChildViewById(rootView, id);
      if (icDaily == null) {
        break missingId;
      }

      id = R.id.ly_date_unit;
      LinearLayout lyDateUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyDateUnit == null) {
        break missingId;
      }

      id = R.id.ly_notificcation_expand;
      LinearLayout lyNotificcationExpand = ViewBindings.findChildViewById(rootView, id);
      if (lyNotificcationExpand == null) {
        break missingId;
      }

      id = R.id.ly_precip_unit;
      LinearLayout lyPrecipUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyPrecipUnit == null) {
        break missingId;
      }

      id = R.id.ly_pressure_unit;
      LinearLayout lyPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyPressureUnit == null) {
        break missingId;
      }

      id = R.id.ly_refresh_hide;
      FrameLayout lyRefreshHide = ViewBindings.findChildViewById(rootView, id);
      if (lyRefreshHide == null) {
        break missingId;
      }

      id = R.id.ly_switch_notification;
      FrameLayout lySwitchNotification = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchNotification == null) {
        break missingId;
      }

      id = R.id.ly_switch_notification_expend;
      FrameLayout lySwitchNotificationExpend = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchNotificationExpend == null) {
        break missingId;
      }

      id = R.id.ly_switch_weather_daily;
      FrameLayout lySwitchWeatherDaily = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchWeatherDaily == null) {
        break missingId;
      }

      id = R.id.ly_temp_unit;
      LinearLayout lyTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyTempUnit == null) {
        break missingId;
      }

      id = R.id.ly_time_unit;
      LinearLayout lyTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyTimeUnit == null) {
        break missingId;
      }

      id = R.id.ly_visibility_unit;
      LinearLayout lyVisibilityUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyVisibilityUnit == null) {
        break missingId;
      }

      id = R.id.ly_wind_unit;
      LinearLayout lyWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyWindUnit == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several ids are absent only the first
      // in this sequence is reported.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switch_notification_expend;
      SwitchCompat switchNotificationExpend = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationExpend == null) {
        break missingId;
      }

      id = R.id.switch_refresh_hide;
      SwitchCompat switchRefreshHide = ViewBindings.findChildViewById(rootView, id);
      if (switchRefreshHide == null) {
        break missingId;
      }

      id = R.id.switch_weather_daily;
      SwitchCompat switchWeatherDaily = ViewBindings.findChildViewById(rootView, id);
      if (switchWeatherDaily == null) {
        break missingId;
      }

      id = R.id.toggle_auto;
      MaterialButton toggleAuto = ViewBindings.findChildViewById(rootView, id);
      if (toggleAuto == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toggle_light;
      MaterialButton toggleLight = ViewBindings.findChildViewById(rootView, id);
      if (toggleLight == null) {
        break missingId;
      }

      id = R.id.toggle_night;
      MaterialButton toggleNight = ViewBindings.findChildViewById(rootView, id);
      if (toggleNight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_daily_weather;
      TextView tvDailyWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWeather == null) {
        break missingId;
      }

      id = R.id.tv_dateunit;
      TextView tvDateunit = ViewBindings.findChildViewById(rootView, id);
      if (tvDateunit == null) {
        break missingId;
      }

      id = R.id.tv_precip_unit;
      TextView tvPrecipUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_unit;
      TextView tvPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnit == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_timeunit;
      TextView tvTimeunit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeunit == null) {
        break missingId;
      }

      id = R.id.tv_title_date_unit;
      TextView tvTitleDateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDateUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_precip_unit;
      TextView tvTitlePrecipUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrecipUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_pressure_unit;
      TextView tvTitlePressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePressureUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_temp_unit;
      TextView tvTitleTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_time_unit;
      TextView tvTitleTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_visibility_unit;
      TextView tvTitleVisibilityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVisibilityUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_wind_unit;
      TextView tvTitleWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWindUnit == null) {
        break missingId;
      }

      id = R.id.tv_visibility_unit;
      TextView tvVisibilityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityUnit == null) {
        break missingId;
      }

      id = R.id.tv_wind_unit;
      TextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout's root element is a
      // CoordinatorLayout, and any other root type throws ClassCastException here instead of the
      // missing-id error.
      return new FragmentSettingBinding((CoordinatorLayout) rootView, frameBg, icDaily, lyDateUnit,
          lyNotificcationExpand, lyPrecipUnit, lyPressureUnit, lyRefreshHide, lySwitchNotification,
          lySwitchNotificationExpend, lySwitchWeatherDaily, lyTempUnit, lyTimeUnit,
          lyVisibilityUnit, lyWindUnit, scrollView, switchNotification, switchNotificationExpend,
          switchRefreshHide, switchWeatherDaily, toggleAuto, toggleGroup, toggleLight, toggleNight,
          toolbar, tvDailyWeather, tvDateunit, tvPrecipUnit, tvPressureUnit, tvTempUnit, tvTimeunit,
          tvTitleDateUnit, tvTitlePrecipUnit, tvTitlePressureUnit, tvTitleTempUnit, tvTitleTimeUnit,
          tvTitleVisibilityUnit, tvTitleWindUnit, tvVisibilityUnit, tvWindUnit);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, if every
    // lookup up to toolbar succeeds and toolbar is absent, id holds R.id.toolbar and the message
    // ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
