/*
 * Gives typed access to the views of the holder_humidity_precipitation layout, whose root must be
 * a LinearLayout. Both inflate overloads end in bind. bind looks up each required child by ID, in
 * a fixed order. It then either builds an instance through the private constructor or throws,
 * naming the first ID it could not find. lyRoot is not looked up: it is the root view itself,
 * cast, so it and rootView refer to one object.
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

/**
 * Instances never change: every field is final and set once by the private constructor. Only bind
 * calls that constructor, so each reference a holder reads was found non-null by bind.
 */
public final class HolderHumidityPrecipitationBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same view that lyRoot points at.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final LinearLayout lyHeaderPrecipitation;

  @NonNull
  public final LinearLayout lyHeaderUv;

  @NonNull
  public final ConstraintLayout lyPressure;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvDewpoint;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final AppCompatTextView tvPrecipitation;

  @NonNull
  public final TextView tvPrecipitationPredict;

  @NonNull
  public final TextView tvVisibilityDesc;

  private HolderHumidityPrecipitationBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine1,
      @NonNull LinearLayout lyHeaderPrecipitation, @NonNull LinearLayout lyHeaderUv,
      @NonNull ConstraintLayout lyPressure, @NonNull LinearLayout lyRoot,
      @NonNull TextView tvDewpoint, @NonNull TextView tvHumidity,
      @NonNull AppCompatTextView tvPrecipitation, @NonNull TextView tvPrecipitationPredict,
      @NonNull TextView tvVisibilityDesc) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.guideLine1 = guideLine1;
    this.lyHeaderPrecipitation = lyHeaderPrecipitation;
    this.lyHeaderUv = lyHeaderUv;
    this.lyPressure = lyPressure;
    this.lyRoot = lyRoot;
    this.tvDewpoint = tvDewpoint;
    this.tvHumidity = tvHumidity;
    this.tvPrecipitation = tvPrecipitation;
    this.tvPrecipitationPredict = tvPrecipitationPredict;
    this.tvVisibilityDesc = tvVisibilityDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHumidityPrecipitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHumidityPrecipitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, because inflating with true would
    // return the parent rather than the layout's root, and bind needs the root. The parent is
    // still given so that the root's layout attributes become LayoutParams suited to it.
    View root = inflater.inflate(R.layout.holder_humidity_precipitation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHumidityPrecipitationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the reported ID is the
      // earliest; with both tv_dewpoint and tv_humidity absent, for example, the message names
      // tv_dewpoint.
      id = R.id.guide_line;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type. A view carrying this ID but of another class therefore fails with
      // ClassCastException instead of reaching the missing-view error.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.ly_header_precipitation;
      LinearLayout lyHeaderPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderPrecipitation == null) {
        break missingId;
      }

      id = R.id.ly_header_uv;
      LinearLayout lyHeaderUv = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderUv == null) {
        break missingId;
      }

      id = R.id.ly_pressure;
      ConstraintLayout lyPressure = ViewBindings.findChildViewById(rootView, id);
      if (lyPressure == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById skips the view it
      // starts from. A root that is not a LinearLayout throws ClassCastException here, but only
      // after the five lookups above have succeeded.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.tv_dewpoint;
      TextView tvDewpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDewpoint == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_precipitation;
      AppCompatTextView tvPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipitation == null) {
        break missingId;
      }

      id = R.id.tv_precipitation_predict;
      TextView tvPrecipitationPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipitationPredict == null) {
        break missingId;
      }

      id = R.id.tv_visibility_desc;
      TextView tvVisibilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityDesc == null) {
        break missingId;
      }

      return new HolderHumidityPrecipitationBinding((LinearLayout) rootView, guideLine, guideLine1,
          lyHeaderPrecipitation, lyHeaderUv, lyPressure, lyRoot, tvDewpoint, tvHumidity,
          tvPrecipitation, tvPrecipitationPredict, tvVisibilityDesc);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
