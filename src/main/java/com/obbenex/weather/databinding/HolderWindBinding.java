/*
 * Binds the views of the holder_wind layout to typed final fields. Either inflate overload
 * inflates that layout and hands its root to bind. bind looks up eleven children by id and passes
 * them, with the root, to the private constructor; callers then read the public fields or call
 * getRoot. Fields are assigned once and never change, so a binding stays tied to the one view tree
 * it was built from. A missing child makes bind throw rather than return a partly filled binding.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.UnderlineTextView;
import com.weather.live.customview.WindChartView;

public final class HolderWindBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to LinearLayout, so a root of
   * any other class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind sets it to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RelativeLayout lyWindmile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBeaufort;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWindGust;

  @NonNull
  public final UnderlineTextView tvWindUnit;

  @NonNull
  public final AppCompatTextView tvWindValue;

  @NonNull
  public final View viewWindPath1;

  @NonNull
  public final View viewWindPath2;

  @NonNull
  public final View windPillar1;

  @NonNull
  public final WindChartView windTrend;

  private HolderWindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyRoot,
      @NonNull RelativeLayout lyWindmile, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBeaufort, @NonNull TextView tvTitle, @NonNull TextView tvWindGust,
      @NonNull UnderlineTextView tvWindUnit, @NonNull AppCompatTextView tvWindValue,
      @NonNull View viewWindPath1, @NonNull View viewWindPath2, @NonNull View windPillar1,
      @NonNull WindChartView windTrend) {
    this.rootView = rootView;
    this.lyRoot = lyRoot;
    this.lyWindmile = lyWindmile;
    this.recyclerView = recyclerView;
    this.tvBeaufort = tvBeaufort;
    this.tvTitle = tvTitle;
    this.tvWindGust = tvWindGust;
    this.tvWindUnit = tvWindUnit;
    this.tvWindValue = tvWindValue;
    this.viewWindPath1 = viewWindPath1;
    this.viewWindPath2 = viewWindPath2;
    this.windPillar1 = windPillar1;
    this.windTrend = windTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is detached and the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static HolderWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params; the view is then added by hand when
    // asked. Because addView is called on parent, parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.holder_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only if all are found.
   * Each typed assignment also casts, so a view with the right id but a different class throws
   * ClassCastException.
   */
  @NonNull
  public static HolderWindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed. For example, if ly_windmile and recycler_view are found but tv_beaufort
    // is not, id is R.id.tv_beaufort and the later views are never searched.
    missingId: {
      // The root is cast before any id is set, so a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.ly_windmile;
      RelativeLayout lyWindmile = ViewBindings.findChildViewById(rootView, id);
      if (lyWindmile == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_beaufort;
      TextView tvBeaufort = ViewBindings.findChildViewById(rootView, id);
      if (tvBeaufort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wind_gust;
      TextView tvWindGust = ViewBindings.findChildViewById(rootView, id);
      if (tvWindGust == null) {
        break missingId;
      }

      id = R.id.tv_wind_unit;
      UnderlineTextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      id = R.id.tv_wind_value;
      AppCompatTextView tvWindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      id = R.id.view_wind_path1;
      View viewWindPath1 = ViewBindings.findChildViewById(rootView, id);
      if (viewWindPath1 == null) {
        break missingId;
      }

      id = R.id.view_wind_path2;
      View viewWindPath2 = ViewBindings.findChildViewById(rootView, id);
      if (viewWindPath2 == null) {
        break missingId;
      }

      id = R.id.wind_pillar1;
      View windPillar1 = ViewBindings.findChildViewById(rootView, id);
      if (windPillar1 == null) {
        break missingId;
      }

      id = R.id.wind_trend;
      WindChartView windTrend = ViewBindings.findChildViewById(rootView, id);
      if (windTrend == null) {
        break missingId;
      }

      return new HolderWindBinding((LinearLayout) rootView, lyRoot, lyWindmile, recyclerView,
          tvBeaufort, tvTitle, tvWindGust, tvWindUnit, tvWindValue, viewWindPath1, viewWindPath2,
          windPillar1, windTrend);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
