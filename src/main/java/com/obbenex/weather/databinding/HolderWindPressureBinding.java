/*
 * Binds the holder_wind_pressure layout's views to typed final fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind searches for twelve children by id and
 * then calls the private constructor with them and the root. The root is stored twice, as rootView
 * for getRoot and as lyRoot, so both refer to one object. Fields never change after construction,
 * and bind throws instead of returning a binding with missing views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.PressureDashboardView;
import com.weather.live.customview.WindDashboardView;

public final class HolderWindPressureBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. It is the same object as lyRoot, cast to LinearLayout in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressureDashboardView dashBoardView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final ImageView imgPressure;

  @NonNull
  public final LinearLayout lyHeaderPressure;

  @NonNull
  public final LinearLayout lyHeaderWind;

  @NonNull
  public final ConstraintLayout lyPressure;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvPressureUnit;

  @NonNull
  public final TextView tvPressureValue;

  @NonNull
  public final TextView tvWindUnit;

  @NonNull
  public final TextView windValue;

  @NonNull
  public final WindDashboardView windView;

  private HolderWindPressureBinding(@NonNull LinearLayout rootView,
      @NonNull PressureDashboardView dashBoardView, @NonNull Guideline guideLine,
      @NonNull Guideline guideLine1, @NonNull ImageView imgPressure,
      @NonNull LinearLayout lyHeaderPressure, @NonNull LinearLayout lyHeaderWind,
      @NonNull ConstraintLayout lyPressure, @NonNull LinearLayout lyRoot,
      @NonNull TextView tvPressureUnit, @NonNull TextView tvPressureValue,
      @NonNull TextView tvWindUnit, @NonNull TextView windValue, @NonNull WindDashboardView windView) {
    this.rootView = rootView;
    this.dashBoardView = dashBoardView;
    this.guideLine = guideLine;
    this.guideLine1 = guideLine1;
    this.imgPressure = imgPressure;
    this.lyHeaderPressure = lyHeaderPressure;
    this.lyHeaderWind = lyHeaderWind;
    this.lyPressure = lyPressure;
    this.lyRoot = lyRoot;
    this.tvPressureUnit = tvPressureUnit;
    this.tvPressureValue = tvPressureValue;
    this.tvWindUnit = tvWindUnit;
    this.windValue = windValue;
    this.windView = windView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static HolderWindPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderWindPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.holder_wind_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order and stops at the first miss. Views after it are never
   * searched, so a layout missing several views reports only the earliest. Each assignment from
   * findChildViewById also casts to the declared type, so a view with a matching id but another
   * class throws ClassCastException.
   */
  @NonNull
  public static HolderWindPressureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dash_board_view;
      PressureDashboardView dashBoardView = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardView == null) {
        break missingId;
      }

      // Guideline objects are required too: if either is absent, bind fails just as it does for
      // any other child.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.img_pressure;
      ImageView imgPressure = ViewBindings.findChildViewById(rootView, id);
      if (imgPressure == null) {
        break missingId;
      }

      id = R.id.ly_header_pressure;
      LinearLayout lyHeaderPressure = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderPressure == null) {
        break missingId;
      }

      id = R.id.ly_header_wind;
      LinearLayout lyHeaderWind = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderWind == null) {
        break missingId;
      }

      id = R.id.ly_pressure;
      ConstraintLayout lyPressure = ViewBindings.findChildViewById(rootView, id);
      if (lyPressure == null) {
        break missingId;
      }

      // Taken directly from the root, with no id and no null check, so it can never trigger the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.tv_pressure_unit;
      TextView tvPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_value;
      TextView tvPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureValue == null) {
        break missingId;
      }

      id = R.id.tv_wind_unit;
      TextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      id = R.id.wind_value;
      TextView windValue = ViewBindings.findChildViewById(rootView, id);
      if (windValue == null) {
        break missingId;
      }

      id = R.id.wind_view;
      WindDashboardView windView = ViewBindings.findChildViewById(rootView, id);
      if (windView == null) {
        break missingId;
      }

      return new HolderWindPressureBinding((LinearLayout) rootView, dashBoardView, guideLine,
          guideLine1, imgPressure, lyHeaderPressure, lyHeaderWind, lyPressure, lyRoot,
          tvPressureUnit, tvPressureValue, tvWindUnit, windValue, windView);
    }
    // For example, if every lookup through ly_pressure succeeds and tv_pressure_unit is absent, id
    // still holds R.id.tv_pressure_unit. Its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
