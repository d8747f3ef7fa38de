/*
 * Binds the item_aqi layout's three children, one ImageView and two TextViews, to final fields
 * under a LinearLayout root. inflate inflates the layout and forwards the root to bind. bind looks
 * the children up in order and either returns the binding or throws a NullPointerException naming
 * the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemAqiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aqiIndex;

  @NonNull
  public final TextView tvTitleItem;

  @NonNull
  public final TextView tvValue;

  private ItemAqiBinding(@NonNull LinearLayout rootView, @NonNull ImageView aqiIndex,
      @NonNull TextView tvTitleItem, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.aqiIndex = aqiIndex;
    this.tvTitleItem = tvTitleItem;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAqiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAqiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAqiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run aqi_index, tv_title_item, tv_value. For example, if aqi_index is present but
    // tv_title_item is not, the block breaks with id set to R.id.tv_title_item and tv_value is
    // never searched.
    missingId: {
      id = R.id.aqi_index;
      ImageView aqiIndex = ViewBindings.findChildViewById(rootView, id);
      if (aqiIndex == null) {
        break missingId;
      }

      id = R.id.tv_title_item;
      TextView tvTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemAqiBinding((LinearLayout) rootView, aqiIndex, tvTitleItem, tvValue);
    }
    // getResourceName maps the failed numeric id back to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
