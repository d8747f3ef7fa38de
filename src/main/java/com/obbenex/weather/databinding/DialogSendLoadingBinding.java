/*
 * Holds a FrameLayout root and its two loading indicators, a SpinKitView and a
 * LottieAnimationView, from the dialog_send_loading layout. inflate creates the views, and bind
 * finds each indicator by ID. The holder is built only when both are present; otherwise bind
 * throws, naming the absent ID.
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
import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DialogSendLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final LottieAnimationView viewAnim;

  private DialogSendLoadingBinding(@NonNull FrameLayout rootView, @NonNull SpinKitView loadingView,
      @NonNull LottieAnimationView viewAnim) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.viewAnim = viewAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the FrameLayout root is returned for bind. The later addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      // findChildViewById returns whatever type the variable declares, so a view at loading_view
      // of another class throws ClassCastException here rather than reaching the null check.
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.view_anim;
      LottieAnimationView viewAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim == null) {
        break missingId;
      }

      return new DialogSendLoadingBinding((FrameLayout) rootView, loadingView, viewAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
