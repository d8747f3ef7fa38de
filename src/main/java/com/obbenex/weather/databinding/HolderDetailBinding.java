/*
 * Binds the holder_detail layout, whose LinearLayout root holds a title and six reading text
 * views, to typed fields. The inflate overloads inflate that layout and pass the result to bind,
 * which can also take a view inflated elsewhere. bind casts the root first, then resolves the
 * seven text ids in a fixed order and returns a binding only if each is found, so no field is
 * null. The first absent id stops the lookups and is reported by name in a NullPointerException.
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

public final class HolderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself rather than a found child, so it and getRoot refer to one object.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvCloudCover;

  @NonNull
  public final TextView tvDewPointValue;

  @NonNull
  public final TextView tvPrecipValue;

  @NonNull
  public final TextView tvPressureValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUvIndexValue;

  @NonNull
  public final TextView tvVisibilityValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private HolderDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyRoot,
      @NonNull TextView tvCloudCover, @NonNull TextView tvDewPointValue,
      @NonNull TextView tvPrecipValue, @NonNull TextView tvPressureValue, @NonNull TextView tvTitle,
      @NonNull TextView tvUvIndexValue, @NonNull TextView tvVisibilityValue) {
    this.rootView = rootView;
    this.lyRoot = lyRoot;
    this.tvCloudCover = tvCloudCover;
    this.tvDewPointValue = tvDewPointValue;
    this.tvPrecipValue = tvPrecipValue;
    this.tvPressureValue = tvPressureValue;
    this.tvTitle = tvTitle;
    this.tvUvIndexValue = tvUvIndexValue;
    this.tvVisibilityValue = tvVisibilityValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.holder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException and no id is ever read.
      LinearLayout lyRoot = (LinearLayout) rootView;

      // Every break below comes after id is assigned, which lets the code after the block read it;
      // for example, a missing tv_title yields a message ending in id/tv_title.
      id = R.id.tv_cloud_cover;
      TextView tvCloudCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudCover == null) {
        break missingId;
      }

      id = R.id.tv_dew_point_value;
      TextView tvDewPointValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDewPointValue == null) {
        break missingId;
      }

      id = R.id.tv_precip_value;
      TextView tvPrecipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_value;
      TextView tvPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uv_index_value;
      TextView tvUvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_visibility_value;
      TextView tvVisibilityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityValue == null) {
        break missingId;
      }

      // Both root arguments are the same view cast twice, which is why lyRoot and getRoot agree.
      return new HolderDetailBinding((LinearLayout) rootView, lyRoot, tvCloudCover, tvDewPointValue,
          tvPrecipValue, tvPressureValue, tvTitle, tvUvIndexValue, tvVisibilityValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
