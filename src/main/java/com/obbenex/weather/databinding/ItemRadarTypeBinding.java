/*
 * Holds the views of an inflated item_radar_type layout: a LinearLayout root with an ImageView, a
 * ShapeableImageView and a TextView. Both inflate methods end in bind, which resolves all three
 * children by id before the private constructor runs, so each field is non-null once an instance
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRadarTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFalg;

  @NonNull
  public final ShapeableImageView imgRadar;

  @NonNull
  public final TextView tvTitle;

  private ItemRadarTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFalg,
      @NonNull ShapeableImageView imgRadar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFalg = imgFalg;
    this.imgRadar = imgRadar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ItemRadarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radar_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarTypeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run img_falg, img_radar, tv_title. If two are missing, only the earlier one is
    // reported, because id keeps the value it had when the block was left.
    missingId: {
      id = R.id.img_falg;
      ImageView imgFalg = ViewBindings.findChildViewById(rootView, id);
      if (imgFalg == null) {
        break missingId;
      }

      id = R.id.img_radar;
      ShapeableImageView imgRadar = ViewBindings.findChildViewById(rootView, id);
      if (imgRadar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the given view is a LinearLayout, and it runs
      // only after all three children were found.
      return new ItemRadarTypeBinding((LinearLayout) rootView, imgFalg, imgRadar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
