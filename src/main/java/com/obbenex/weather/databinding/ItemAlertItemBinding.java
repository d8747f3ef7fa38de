/*
 * Binds the item_alert_item layout, a RelativeLayout root with six required children, to typed
 * final fields. The inflate overloads inflate the layout and pass its root to bind, which finds
 * each child by id and hands them to the private constructor. Callers then read the public fields
 * or getRoot. If any child is missing, no binding is returned and bind throws a
 * NullPointerException naming that child's id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemAlertItemBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout to match the cast in bind, so getRoot returns that type without a
   * further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitleItem;

  private ItemAlertItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAlert,
      @NonNull ImageView imgNext, @NonNull TextView tvAlertTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitleItem) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgNext = imgNext;
    this.tvAlertTitle = tvAlertTitle;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitleItem = tvTitleItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added by hand
    // afterwards. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out here. For example, with img_alert and img_next present but
    // tv_alert_title absent, the block exits at the third check and id equals R.id.tv_alert_title.
    // tv_end_time, tv_start_time and tv_title_item are then never looked up.
    missingId: {
      id = R.id.img_alert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_item;
      TextView tvTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ItemAlertItemBinding((RelativeLayout) rootView, imgAlert, imgNext, tvAlertTitle,
          tvEndTime, tvStartTime, tvTitleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
