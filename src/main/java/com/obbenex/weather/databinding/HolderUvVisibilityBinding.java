/*
 * Gives typed access to the views of the holder_uv_visibility layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind. bind looks up eleven children by ID in a fixed
 * order and throws on the first one absent; otherwise it builds the instance through the private
 * constructor. lyRoot is not looked up: it is the root cast to LinearLayout.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.ColorsProgressBar;

public final class HolderUvVisibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guidelines only position other views inside a ConstraintLayout, yet they are still required: a
   * missing guide_line aborts bind like any other view.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final LinearLayout lyHeaderUv;

  @NonNull
  public final LinearLayout lyHeaderVisibility;

  @NonNull
  public final ConstraintLayout lyPressure;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvUvDesc;

  @NonNull
  public final TextView tvUvIndex;

  @NonNull
  public final AppCompatTextView tvUvPhase;

  @NonNull
  public final TextView tvVisibilityDesc;

  @NonNull
  public final TextView tvVisibilityValue;

  /**
   * ColorsProgressBar comes from another package; bind only requires a view of that class under
   * uv_progress.
   */
  @NonNull
  public final ColorsProgressBar uvProgress;

  private HolderUvVisibilityBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideLine,
      @NonNull Guideline guideLine1, @NonNull LinearLayout lyHeaderUv,
      @NonNull LinearLayout lyHeaderVisibility, @NonNull ConstraintLayout lyPressure,
      @NonNull LinearLayout lyRoot, @NonNull TextView tvUvDesc, @NonNull TextView tvUvIndex,
      @NonNull AppCompatTextView tvUvPhase, @NonNull TextView tvVisibilityDesc,
      @NonNull TextView tvVisibilityValue, @NonNull ColorsProgressBar uvProgress) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.guideLine1 = guideLine1;
    this.lyHeaderUv = lyHeaderUv;
    this.lyHeaderVisibility = lyHeaderVisibility;
    this.lyPressure = lyPressure;
    this.lyRoot = lyRoot;
    this.tvUvDesc = tvUvDesc;
    this.tvUvIndex = tvUvIndex;
    this.tvUvPhase = tvUvPhase;
    this.tvVisibilityDesc = tvVisibilityDesc;
    this.tvVisibilityValue = tvVisibilityValue;
    this.uvProgress = uvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderUvVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderUvVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the returned view is the layout root
    // and not the parent. The parent only supplies LayoutParams, and addView below needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.holder_uv_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderUvVisibilityBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // IDs such as guide_line, ly_header_uv, ly_pressure and tv_visibility_desc also occur in
      // holder_humidity_precipitation. Each lookup is confined to this rootView's subtree, so the
      // layouts do not collide.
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

      id = R.id.ly_header_uv;
      LinearLayout lyHeaderUv = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderUv == null) {
        break missingId;
      }

      id = R.id.ly_header_visibility;
      LinearLayout lyHeaderVisibility = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderVisibility == null) {
        break missingId;
      }

      id = R.id.ly_pressure;
      ConstraintLayout lyPressure = ViewBindings.findChildViewById(rootView, id);
      if (lyPressure == null) {
        break missingId;
      }

      // findChildViewById skips the view it starts from, so the root is cast instead; a root of
      // another class throws ClassCastException here, after the first five lookups pass.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.tv_uv_desc;
      TextView tvUvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUvDesc == null) {
        break missingId;
      }

      id = R.id.tv_uv_index;
      // A view found under tv_uv_index but of a class that is not a TextView fails at the generic
      // cast, not at the null check.
      TextView tvUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndex == null) {
        break missingId;
      }

      id = R.id.tv_uv_phase;
      AppCompatTextView tvUvPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvUvPhase == null) {
        break missingId;
      }

      id = R.id.tv_visibility_desc;
      TextView tvVisibilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityDesc == null) {
        break missingId;
      }

      id = R.id.tv_visibility_value;
      TextView tvVisibilityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityValue == null) {
        break missingId;
      }

      id = R.id.uv_progress;
      // uv_progress is the last check, so its absence is reported only when every earlier view was
      // found.
      ColorsProgressBar uvProgress = ViewBindings.findChildViewById(rootView, id);
      if (uvProgress == null) {
        break missingId;
      }

      return new HolderUvVisibilityBinding((LinearLayout) rootView, guideLine, guideLine1, lyHeaderUv,
          lyHeaderVisibility, lyPressure, lyRoot, tvUvDesc, tvUvIndex, tvUvPhase, tvVisibilityDesc,
          tvVisibilityValue, uvProgress);
    }
    // id holds the failed lookup, and getResourceName turns it into a package:type/entry name so
    // the message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
