/*
 * Holds the views of the holder_aqi layout, whose root is a FrameLayout. inflate builds the tree
 * and passes its root to bind, which looks up six children by id in a fixed order and stores them.
 * The first absent id in that order is the one reported, even if later ones are missing too. Here
 * lyRoot is an ordinary child found by id, not the root itself.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.ColorsProgressBar;

public final class HolderAqiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorsProgressBar aqiProgress;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Found by the ly_root id below the root, so it is a different view from the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAqi;

  @NonNull
  public final TextView tvTitle;

  private HolderAqiBinding(@NonNull FrameLayout rootView,
      @NonNull ColorsProgressBar aqiProgress, @NonNull ImageView imgIcon,
      @NonNull LinearLayout lyRoot, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvAqi, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aqiProgress = aqiProgress;
    this.imgIcon = imgIcon;
    this.lyRoot = lyRoot;
    this.recyclerView = recyclerView;
    this.tvAqi = tvAqi;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAqiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; the view is added below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.holder_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAqiBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.aqi_progress;
      // findChildViewById is generic, and assigning its result to ColorsProgressBar casts it. A
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      ColorsProgressBar aqiProgress = ViewBindings.findChildViewById(rootView, id);
      if (aqiProgress == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ly_root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      AppCompatTextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new HolderAqiBinding((FrameLayout) rootView, aqiProgress, imgIcon, lyRoot, recyclerView,
          tvAqi, tvTitle);
    }
    // If tv_aqi is absent, for example, id still holds R.id.tv_aqi when the block is left, and the
    // message ends with that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
