/*
 * Wraps an inflated radar layout with a ConstraintLayout root, exposing seven child views looked
 * up by id plus the root itself as lyRoot. Both inflate overloads end in bind, which checks
 * left_menu, loading_view, map_container, menu_container, radio_group, touch_overlay and view_fail
 * in that order. It constructs the binding only when every child is found, so each field of a
 * returned binding is non-null. A missing child ends bind with a NullPointerException naming the
 * first absent id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftMenu;

  /**
   * A SpinKitView from the spinkit library; bind requires it just like the framework views.
   */
  @NonNull
  public final SpinKitView loadingView;

  /**
   * Not found by id: bind assigns the root itself, so this is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout touchOverlay;

  @NonNull
  public final LinearLayout viewFail;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private FragmentRadarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftMenu,
      @NonNull SpinKitView loadingView, @NonNull ConstraintLayout lyRoot,
      @NonNull FrameLayout mapContainer, @NonNull FrameLayout menuContainer,
      @NonNull RadioGroup radioGroup, @NonNull FrameLayout touchOverlay,
      @NonNull LinearLayout viewFail) {
    this.rootView = rootView;
    this.leftMenu = leftMenu;
    this.loadingView = loadingView;
    this.lyRoot = lyRoot;
    this.mapContainer = mapContainer;
    this.menuContainer = menuContainer;
    this.radioGroup = radioGroup;
    this.touchOverlay = touchOverlay;
    this.viewFail = viewFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build LayoutParams for the root, while attachToRoot false keeps the
    // layout root as the result.
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // For example, if map_container is missing, left_menu and loading_view are found and lyRoot is
    // set, then id stays R.id.map_container and the break jumps to the error.
    missingId: {
      id = R.id.left_menu;
      // findChildViewById searches below rootView and returns null when no view there has this id.
      ImageView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Cast from the root after two lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      FrameLayout touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      id = R.id.view_fail;
      LinearLayout viewFail = ViewBindings.findChildViewById(rootView, id);
      if (viewFail == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the private
      // field, giving the same object as lyRoot.
      return new FragmentRadarBinding((ConstraintLayout) rootView, leftMenu, loadingView, lyRoot,
          mapContainer, menuContainer, radioGroup, touchOverlay, viewFail);
    }
    // Converts the int id into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
