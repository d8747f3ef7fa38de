/*
 * Wraps an inflated layout with a ConstraintLayout root, exposing bgShadow, imgHeader and the root
 * again as lyRoot. inflate hands the new tree to bind, which looks up the two children by id. If
 * either is missing, bind throws a NullPointerException naming the first absent one; otherwise it
 * builds the binding through the private constructor.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class FragmentOtherBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgShadow;

  @NonNull
  public final ImageView imgHeader;

  /**
   * Same instance as the private root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  private FragmentOtherBgBinding(@NonNull ConstraintLayout rootView, @NonNull View bgShadow,
      @NonNull ImageView imgHeader, @NonNull ConstraintLayout lyRoot) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.imgHeader = imgHeader;
    this.lyRoot = lyRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBgBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // For example, with bg_shadow present and img_header absent, id ends at R.id.img_header, the
    // break skips the return, and the message names img_header.
    missingId: {
      id = R.id.bg_shadow;
      View bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // Not searched for; a root that is not a ConstraintLayout throws ClassCastException here,
      // after both lookups have succeeded.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      return new FragmentOtherBgBinding((ConstraintLayout) rootView, bgShadow, imgHeader, lyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
