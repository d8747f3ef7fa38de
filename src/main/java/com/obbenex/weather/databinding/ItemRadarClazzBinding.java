/*
 * Wraps an inflated item_radar_clazz layout, a LinearLayout root with one ImageView and one
 * TextView child. Both inflate methods build the tree and pass it to bind. bind finds each child
 * by id before the private constructor runs, so every instance holds non-null views.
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

public final class ItemRadarClazzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFalg;

  @NonNull
  public final TextView tvTitle;

  private ItemRadarClazzBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFalg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFalg = imgFalg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attach set to false, so the parent only lends layout params to the
   * root. Attaching happens afterwards via addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemRadarClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radar_clazz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarClazzBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_falg;
      ImageView imgFalg = ViewBindings.findChildViewById(rootView, id);
      if (imgFalg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRadarClazzBinding((LinearLayout) rootView, imgFalg, tvTitle);
    }
    // getResourceName yields the full resource name of the id that failed, so a layout without
    // tv_title throws a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
