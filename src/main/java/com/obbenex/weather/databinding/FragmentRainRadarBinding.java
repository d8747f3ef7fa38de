/*
 * Wraps an inflated rain-radar layout with a RelativeLayout root, exposing six children looked up
 * by id and the root itself as mapContainer. inflate hands the tree to bind, which checks
 * btn_play_pause, btn_setting, ly_bottom, spin_kit_view, time_progress_bar and tv_time in that
 * order. bind throws a NullPointerException naming the first one it cannot find. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.weather.live.customview.TimeProgressBar;

public final class FragmentRainRadarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RelativeLayout lyBottom;

  /**
   * Not a separate child: bind assigns the root RelativeLayout here, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final SpinKitView spinKitView;

  @NonNull
  public final TimeProgressBar timeProgressBar;

  @NonNull
  public final TextView tvTime;

  private FragmentRainRadarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPlayPause, @NonNull ImageView btnSetting,
      @NonNull RelativeLayout lyBottom, @NonNull RelativeLayout mapContainer,
      @NonNull SpinKitView spinKitView, @NonNull TimeProgressBar timeProgressBar,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.btnSetting = btnSetting;
    this.lyBottom = lyBottom;
    this.mapContainer = mapContainer;
    this.spinKitView = spinKitView;
    this.timeProgressBar = timeProgressBar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRainRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRainRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends LayoutParams; with attachToParent true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rain_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRainRadarBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // For example, if spin_kit_view is missing, the three earlier lookups succeed, id stays
    // R.id.spin_kit_view, and the break skips the constructor.
    missingId: {
      id = R.id.btn_play_pause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      RelativeLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root of another type throws ClassCastException
      // here.
      RelativeLayout mapContainer = (RelativeLayout) rootView;

      id = R.id.spin_kit_view;
      SpinKitView spinKitView = ViewBindings.findChildViewById(rootView, id);
      if (spinKitView == null) {
        break missingId;
      }

      id = R.id.time_progress_bar;
      // The lookup's generic result is cast on assignment, so a view of another class with this id
      // throws ClassCastException instead of breaking out.
      TimeProgressBar timeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timeProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups found views; rootView is cast again for the private root
      // field.
      return new FragmentRainRadarBinding((RelativeLayout) rootView, btnPlayPause, btnSetting,
          lyBottom, mapContainer, spinKitView, timeProgressBar, tvTime);
    }
    // getResourceName gives the readable resource name of the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
