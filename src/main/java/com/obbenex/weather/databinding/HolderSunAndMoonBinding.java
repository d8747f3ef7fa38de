/*
 * Binds the holder_sun_and_moon layout: a LinearLayout root with custom sun and moon views, a
 * phase image and text, two duration texts and a title. Both inflate overloads finish in bind.
 * bind checks seven children by ID in order and either builds the instance through the private
 * constructor or throws, naming the first ID it did not find. lyRoot is the root view itself.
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
import com.weather.live.customview.MoonRiseView;
import com.weather.live.customview.SunRiseView;

public final class HolderSunAndMoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhase0;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final MoonRiseView moonView;

  @NonNull
  public final SunRiseView sunView;

  @NonNull
  public final TextView tvMoonTotalDuration;

  @NonNull
  public final AppCompatTextView tvPhase0;

  @NonNull
  public final TextView tvSunTotalDuration;

  @NonNull
  public final TextView tvTitle;

  private HolderSunAndMoonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhase0,
      @NonNull LinearLayout lyRoot, @NonNull MoonRiseView moonView, @NonNull SunRiseView sunView,
      @NonNull TextView tvMoonTotalDuration, @NonNull AppCompatTextView tvPhase0,
      @NonNull TextView tvSunTotalDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgPhase0 = imgPhase0;
    this.lyRoot = lyRoot;
    this.moonView = moonView;
    this.sunView = sunView;
    this.tvMoonTotalDuration = tvMoonTotalDuration;
    this.tvPhase0 = tvPhase0;
    this.tvSunTotalDuration = tvSunTotalDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSunAndMoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSunAndMoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root that bind needs. Attaching then
    // happens by hand, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.holder_sun_and_moon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSunAndMoonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // img_phase_0 is checked first, so its absence is reported before any other missing view.
      id = R.id.img_phase_0;
      ImageView imgPhase0 = ViewBindings.findChildViewById(rootView, id);
      if (imgPhase0 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById does not match the
      // view it starts from.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.moon_view;
      // If a view with the moon_view ID exists but is not a MoonRiseView, the generic cast fails
      // with ClassCastException rather than the missing-view error.
      MoonRiseView moonView = ViewBindings.findChildViewById(rootView, id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.sun_view;
      SunRiseView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.tv_moon_total_duration;
      TextView tvMoonTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonTotalDuration == null) {
        break missingId;
      }

      // tv_phase_0 must be an AppCompatTextView or a subclass of it, unlike the plain TextView
      // fields around it.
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

      // tv_title also appears in holder_precipitation, but lookups only search below this root, so
      // a view from another inflated layout is never picked up.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HolderSunAndMoonBinding((LinearLayout) rootView, imgPhase0, lyRoot, moonView,
          sunView, tvMoonTotalDuration, tvPhase0, tvSunTotalDuration, tvTitle);
    }
    // id still names the lookup that failed, e.g. tv_title when all six earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
