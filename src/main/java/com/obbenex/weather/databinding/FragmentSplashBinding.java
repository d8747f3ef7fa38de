/*
 * Holds typed references to the views of the fragment_splash layout on a ConstraintLayout root,
 * among them close and continue controls, a loading indicator with its label, a container and
 * texts. Both inflate overloads lead to bind. bind searches all eight required children by ID in
 * declaration order and only then calls the private constructor, so a holder never exists with a
 * null field. ViewBindingUtil can invoke the inflate overloads by reflection for a class whose
 * generic argument is this binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final LinearLayout lyFirstAllow;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvManully;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Argument order matches the field order, and bind passes the views in that same order. Swapping
   * two arguments of the same type, such as the TextViews, would still compile but would assign
   * the wrong views to those fields.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnContinue, @NonNull ImageView imgSun,
      @NonNull SpinKitView loadingView, @NonNull LinearLayout lyFirstAllow,
      @NonNull TextView tvLoading, @NonNull TextView tvManully, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.imgSun = imgSun;
    this.loadingView = loadingView;
    this.lyFirstAllow = lyFirstAllow;
    this.tvLoading = tvLoading;
    this.tvManully = tvManully;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root and not parent is returned. Manual
    // attaching follows and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups sets id first, so after a break id names the view not found. For
    // example, a layout without tv_policy passes seven lookups and then reports tv_policy.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_sun;
      ImageView imgSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSun == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ly_first_allow;
      LinearLayout lyFirstAllow = ViewBindings.findChildViewById(rootView, id);
      if (lyFirstAllow == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_manully;
      TextView tvManully = ViewBindings.findChildViewById(rootView, id);
      if (tvManully == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, btnClose, btnContinue, imgSun,
          loadingView, lyFirstAllow, tvLoading, tvManully, tvPolicy);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
