/*
 * Binds the item_popular_location layout, whose root is a LinearLayout, and exposes its tv_admin
 * and tv_title TextViews. inflate creates the layout and passes it to bind. bind checks tv_admin
 * first and then tv_title, throwing for the first one that cannot be found.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemPopularLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvTitle;

  private ItemPopularLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdmin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAdmin = tvAdmin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent-based layout parameters; the caller is responsible
    // for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the root's layout attributes be resolved for it, while addView
    // below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_popular_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularLocationBinding bind(@NonNull View rootView) {
    int id;
    // If both TextViews are missing, only tv_admin is reported, since the block exits before
    // tv_title is tried.
    missingId: {
      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemPopularLocationBinding((LinearLayout) rootView, tvAdmin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
