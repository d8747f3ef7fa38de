/*
 * Binds the item_widget_round_select layout, whose root is a FrameLayout holding three image
 * views. inflate creates the tree unattached, adds it to the parent only when attachToParent is
 * set, and then calls bind. bind runs its lookups in a fixed order: img_checked, then img_lock,
 * then siv_circle. The first one not found stops the scan and becomes the ID in the thrown
 * message, so a returned binding has all three fields set.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemWidgetRoundSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ShapeableImageView sivCircle;

  private ItemWidgetRoundSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgChecked, @NonNull ImageView imgLock,
      @NonNull ShapeableImageView sivCircle) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.imgLock = imgLock;
    this.sivCircle = sivCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetRoundSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetRoundSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_round_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetRoundSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.img_checked;
      // ViewBindings.findChildViewById returns null instead of throwing when no view under the
      // root has the ID, and the null checks depend on that.
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.siv_circle;
      // The generic result is cast to ShapeableImageView on assignment. The view with this ID must
      // be that class or a subclass; a plain ImageView would throw ClassCastException here rather
      // than take the missing-ID path.
      ShapeableImageView sivCircle = ViewBindings.findChildViewById(rootView, id);
      if (sivCircle == null) {
        break missingId;
      }

      // This runs only after all three lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException at this point.
      return new ItemWidgetRoundSelectBinding((FrameLayout) rootView, imgChecked, imgLock,
          sivCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
