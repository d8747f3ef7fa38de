/*
 * Binds the holder_radar layout, whose root is a ConstraintLayout, to fields for a button, an
 * image, a plain click view, a card, a frame and a Play services MapView. Both inflate overloads
 * route into bind, which resolves the six children by ID in a fixed order and throws on the first
 * one that is absent. The binding only finds views: it sets no listeners and calls none of the
 * MapView's lifecycle methods, so whoever holds it must forward those.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class HolderRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMap;

  @NonNull
  public final ImageView imgRadarShan;

  @NonNull
  public final View lyClick;

  @NonNull
  public final MaterialCardView lyMap;

  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final FrameLayout mapHolder;

  @NonNull
  public final MapView mapView;

  private HolderRadarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnMap,
      @NonNull ImageView imgRadarShan, @NonNull View lyClick, @NonNull MaterialCardView lyMap,
      @NonNull ConstraintLayout lyRoot, @NonNull FrameLayout mapHolder, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.imgRadarShan = imgRadarShan;
    this.lyClick = lyClick;
    this.lyMap = lyMap;
    this.lyRoot = lyRoot;
    this.mapHolder = mapHolder;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated root, not the parent, comes back for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.holder_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderRadarBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // btn_map is checked first, so its absence is reported ahead of any other missing view.
      id = R.id.btn_map;
      MaterialButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.img_radar_shan;
      ImageView imgRadarShan = ViewBindings.findChildViewById(rootView, id);
      if (imgRadarShan == null) {
        break missingId;
      }

      id = R.id.ly_click;
      // Because the target type is plain View, this lookup fails only when the ID is absent, never
      // through a class mismatch.
      View lyClick = ViewBindings.findChildViewById(rootView, id);
      if (lyClick == null) {
        break missingId;
      }

      id = R.id.ly_map;
      MaterialCardView lyMap = ViewBindings.findChildViewById(rootView, id);
      if (lyMap == null) {
        break missingId;
      }

      // Cast instead of lookup because findChildViewById skips rootView itself; lyRoot and
      // rootView are the same ConstraintLayout.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.map_holder;
      FrameLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The MapView must be a descendant of rootView, like every looked-up view here; finding it
      // neither creates nor starts the map.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new HolderRadarBinding((ConstraintLayout) rootView, btnMap, imgRadarShan, lyClick,
          lyMap, lyRoot, mapHolder, mapView);
    }
    // id holds the lookup that failed; with map_holder found but map_view absent, for example, the
    // message names map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
