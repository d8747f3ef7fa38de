/*
 * Ties the dialog_setting_units layout to typed fields for twenty-five child views: two controls,
 * eight LinearLayouts, a NestedScrollView and fourteen TextViews. inflate builds the view tree
 * from the layout resource, optionally attaches it to a parent, and passes the root to bind. bind
 * resolves each id in alphabetical order of its resource name. At the first id that is absent, it
 * throws a NullPointerException carrying that id's resource name. Only bind reaches the private
 * constructor, so every field of a returned binding is non-null and the root is a
 * ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;

public final class DialogSettingUnitsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final LinearLayout lyDateUnit;

  @NonNull
  public final LinearLayout lyPrecipUnit;

  @NonNull
  public final LinearLayout lyPressureUnit;

  @NonNull
  public final LinearLayout lyTempUnit;

  @NonNull
  public final LinearLayout lyTimeUnit;

  @NonNull
  public final LinearLayout lyToolbar;

  @NonNull
  public final LinearLayout lyVisibilityUnit;

  @NonNull
  public final LinearLayout lyWindUnit;

  @NonNull
  public final NestedScrollView scrollView;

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

  /**
   * Takes the root and then the twenty-five children in the same alphabetical order in which bind
   * finds them. Parameters are positional and many share a type, so reordering this list without
   * the call in bind would silently swap views of the same class.
   */
  private DialogSettingUnitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnOk,
      @NonNull LinearLayout lyDateUnit, @NonNull LinearLayout lyPrecipUnit,
      @NonNull LinearLayout lyPressureUnit, @NonNull LinearLayout lyTempUnit,
      @NonNull LinearLayout lyTimeUnit, @NonNull LinearLayout lyToolbar,
      @NonNull LinearLayout lyVisibilityUnit, @NonNull LinearLayout lyWindUnit,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDateunit,
      @NonNull TextView tvPrecipUnit, @NonNull TextView tvPressureUnit,
      @NonNull TextView tvTempUnit, @NonNull TextView tvTimeunit,
      @NonNull TextView tvTitleDateUnit, @NonNull TextView tvTitlePrecipUnit,
      @NonNull TextView tvTitlePressureUnit, @NonNull TextView tvTitleTempUnit,
      @NonNull TextView tvTitleTimeUnit, @NonNull TextView tvTitleVisibilityUnit,
      @NonNull TextView tvTitleWindUnit, @NonNull TextView tvVisibilityUnit,
      @NonNull TextView tvWindUnit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.lyDateUnit = lyDateUnit;
    this.lyPrecipUnit = lyPrecipUnit;
    this.lyPressureUnit = lyPressureUnit;
    this.lyTempUnit = lyTempUnit;
    this.lyTimeUnit = lyTimeUnit;
    this.lyToolbar = lyToolbar;
    this.lyVisibilityUnit = lyVisibilityUnit;
    this.lyWindUnit = lyWindUnit;
    this.scrollView = scrollView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, which is the layout's own root and not the NestedScrollView
    // inside it.
    return rootView;
  }

  @NonNull
  public static DialogSettingUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params for the root
    // from parent without adding it; addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingUnitsBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming exactly the view
      // that failed; dropping one of these assignments would make the message name the previously
      // checked view instead.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The eight LinearLayout lookups run from ly_date_unit to ly_wind_unit. ly_toolbar sits
      // between ly_time_unit and ly_visibility_unit purely because of the alphabetical ordering.
      id = R.id.ly_date_unit;
      LinearLayout lyDateUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyDateUnit == null) {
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

      id = R.id.ly_toolbar;
      LinearLayout lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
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

      // The declared type drives an implicit cast: if scroll_view names a view of another class,
      // this assignment throws ClassCastException instead of breaking out with the missing-view
      // message.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // tv_dateunit and tv_timeunit are referenced through R.id with exactly this spelling, so
      // renaming either id in the layout breaks compilation here rather than failing at runtime.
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

      // The seven tv_title_ lookups sort between tv_timeunit and tv_visibility_unit. A layout
      // missing both tv_title_date_unit and tv_visibility_unit therefore reports the title id.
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

      // This is the last lookup. A missing tv_wind_unit is reported only when all twenty-four
      // other views are present, and passing this check means every view was found.
      id = R.id.tv_wind_unit;
      TextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other class
      // throws ClassCastException even though every child was found.
      return new DialogSettingUnitsBinding((ConstraintLayout) rootView, btnClose, btnOk, lyDateUnit,
          lyPrecipUnit, lyPressureUnit, lyTempUnit, lyTimeUnit, lyToolbar, lyVisibilityUnit,
          lyWindUnit, scrollView, tvDateunit, tvPrecipUnit, tvPressureUnit, tvTempUnit,
          tvTimeunit, tvTitleDateUnit, tvTitlePrecipUnit, tvTitlePressureUnit, tvTitleTempUnit,
          tvTitleTimeUnit, tvTitleVisibilityUnit, tvTitleWindUnit, tvVisibilityUnit, tvWindUnit);
    }
    // Reached only through a break. getResourceName returns a package:type/entry name, so a
    // missing ly_wind_unit gives a message ending in id/ly_wind_unit. An id unknown to the
    // resources would make getResourceName itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
