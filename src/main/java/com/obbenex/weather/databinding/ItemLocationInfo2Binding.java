/*
 * Binds the item_location_info2 layout, whose root is a FrameLayout, to seven typed fields: a
 * plain background view, three ImageViews and three TextViews. bind finds each child by id in
 * field order and hands them all to the private constructor at once, so a caller never sees a
 * half-filled binding. The first id that cannot be found is reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemLocationInfo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemp;

  private ItemLocationInfo2Binding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull ImageView btnRemove, @NonNull ImageView imgBg, @NonNull ImageView imgIcon,
      @NonNull TextView tvAdmin, @NonNull TextView tvLocation, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnRemove = btnRemove;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.tvAdmin = tvAdmin;
    this.tvLocation = tvLocation;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached here; the check below adds it
    // only on request.
    View root = inflater.inflate(R.layout.item_location_info2, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationInfo2Binding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow, and each null result jumps past the constructor with id set to the
    // view not found, so the throw below can name it.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ItemLocationInfo2Binding((FrameLayout) rootView, bgView, btnRemove, imgBg, imgIcon,
          tvAdmin, tvLocation, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_admin fails after four lookups succeed, with the message
    // ending in id/tv_admin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
