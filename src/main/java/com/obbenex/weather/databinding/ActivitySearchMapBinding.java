/*
 * Binds the activity_search_map layout, whose root is a ConstraintLayout, to nine typed child
 * fields. The inflate overloads turn the layout resource into views and pass the root to bind.
 * bind finds each required child by id in a fixed order and builds the holder only when all of
 * them are present. The first absent child stops the search and is reported by its resource name
 * in a NullPointerException, so every field of an instance that is returned is non-null.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;
import com.weather.live.customview.ForceTextView;

public final class ActivitySearchMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgDot;

  /**
   * Typed as plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout lyFrameTop;

  @NonNull
  public final LinearLayout lyGoSearch;

  @NonNull
  public final LinearLayout lyLocationName;

  @NonNull
  public final AppCompatTextView tvFetchLocation;

  /**
   * Declared as ForceTextView; a view with this id of another class makes bind throw
   * ClassCastException at the assignment from the lookup.
   */
  @NonNull
  public final ForceTextView tvLocationName;

  /**
   * Reached only through bind, after every lookup has returned a view.
   */
  private ActivitySearchMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull ImageView btnClose, @NonNull ImageView imgDot,
      @NonNull View line, @NonNull FrameLayout lyFrameTop, @NonNull LinearLayout lyGoSearch,
      @NonNull LinearLayout lyLocationName, @NonNull AppCompatTextView tvFetchLocation,
      @NonNull ForceTextView tvLocationName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.imgDot = imgDot;
    this.line = line;
    this.lyFrameTop = lyFrameTop;
    this.lyGoSearch = lyGoSearch;
    this.lyLocationName = lyLocationName;
    this.tvFetchLocation = tvFetchLocation;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout root that bind
    // expects; parent, when given, only supplies layout params here, and attaching happens next.
    View root = inflater.inflate(R.layout.activity_search_map, parent, false);
    // This requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the error path with id set to the
    // failing lookup.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ly_frame_top;
      FrameLayout lyFrameTop = ViewBindings.findChildViewById(rootView, id);
      if (lyFrameTop == null) {
        break missingId;
      }

      id = R.id.ly_go_search;
      LinearLayout lyGoSearch = ViewBindings.findChildViewById(rootView, id);
      if (lyGoSearch == null) {
        break missingId;
      }

      id = R.id.ly_location_name;
      LinearLayout lyLocationName = ViewBindings.findChildViewById(rootView, id);
      if (lyLocationName == null) {
        break missingId;
      }

      id = R.id.tv_fetch_location;
      AppCompatTextView tvFetchLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      ForceTextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivitySearchMapBinding((ConstraintLayout) rootView, btnAdd, btnClose, imgDot,
          line, lyFrameTop, lyGoSearch, lyLocationName, tvFetchLocation, tvLocationName);
    }
    // For example, if only tv_location_name is absent, the eight earlier lookups succeed, id ends
    // as R.id.tv_location_name, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
