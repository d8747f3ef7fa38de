/*
 * Holds typed references to the four required children of the activity_weather_radar layout and to
 * its ConstraintLayout root. inflate builds the view tree from the layout resource and hands the
 * root to bind. bind looks up each child by id and either returns a complete holder or throws a
 * NullPointerException naming the first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWeatherRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPremium;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is its one caller and passes only views it has checked are non-null.
   */
  private ActivityWeatherRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPremium, @NonNull FrameLayout container, @NonNull ImageView imgMenu,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnPremium = btnPremium;
    this.container = container;
    this.imgMenu = imgMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating with attachToRoot false, so root is the
    // layout's own root and not parent; if attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_weather_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherRadarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if container and toolbar are both absent, the error names
    // container, the first failure.
    missingId: {
      id = R.id.btn_premium;
      TextView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // results.
      return new ActivityWeatherRadarBinding((ConstraintLayout) rootView, btnPremium, container,
          imgMenu, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
