/*
 * Gives typed, non-null references to six views found beneath the FrameLayout root of the
 * fragment_simple_theme_bg layout. inflate reads the layout and passes its root to bind. bind
 * looks up each id in order and builds the instance only when all six are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.RatioImageView;

public final class FragmentSimpleThemeBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgShadow;

  @NonNull
  public final RatioImageView imageBg;

  @NonNull
  public final RatioImageView imageBg1;

  @NonNull
  public final FrameLayout lyImage;

  @NonNull
  public final FrameLayout lyImage1;

  @NonNull
  public final FrameLayout lyRoot;

  private FragmentSimpleThemeBgBinding(@NonNull FrameLayout rootView, @NonNull View bgShadow,
      @NonNull RatioImageView imageBg, @NonNull RatioImageView imageBg1,
      @NonNull FrameLayout lyImage, @NonNull FrameLayout lyImage1, @NonNull FrameLayout lyRoot) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.imageBg = imageBg;
    this.imageBg1 = imageBg1;
    this.lyImage = lyImage;
    this.lyImage1 = lyImage1;
    this.lyRoot = lyRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleThemeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleThemeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout's root, which bind
    // needs. parent, when given, only supplies layout params here, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_theme_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleThemeBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg_shadow;
      View bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.image_bg;
      RatioImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_bg_1;
      RatioImageView imageBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imageBg1 == null) {
        break missingId;
      }

      id = R.id.ly_image;
      FrameLayout lyImage = ViewBindings.findChildViewById(rootView, id);
      if (lyImage == null) {
        break missingId;
      }

      id = R.id.ly_image_1;
      FrameLayout lyImage1 = ViewBindings.findChildViewById(rootView, id);
      if (lyImage1 == null) {
        break missingId;
      }

      // ly_root is searched for among rootView's descendants, so lyRoot and the rootView returned
      // by getRoot are separate views.
      id = R.id.ly_root;
      FrameLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentSimpleThemeBgBinding((FrameLayout) rootView, bgShadow, imageBg, imageBg1,
          lyImage, lyImage1, lyRoot);
    }
    // id still holds the lookup that failed, so the message names that view, for example ending in
    // id/image_bg_1 if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
