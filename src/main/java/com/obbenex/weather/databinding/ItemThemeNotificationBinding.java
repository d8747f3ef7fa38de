/*
 * Gives typed access to an inflated item_theme_notification layout: a MaterialCardView root
 * holding a RatioImageView, an ImageView and a TextView. The inflate methods produce the tree and
 * bind resolves the three children by id. A holder therefore exists only when all three are
 * present, and each public field is non-null.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.card.MaterialCardView;
import com.weather.live.customview.RatioImageView;

public final class ItemThemeNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RatioImageView imgPreview;

  @NonNull
  public final ImageView imgSelectedFlag;

  @NonNull
  public final TextView tvTitle;

  private ItemThemeNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull RatioImageView imgPreview, @NonNull ImageView imgSelectedFlag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.imgSelectedFlag = imgSelectedFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; bind then runs on the detached card.
   */
  @NonNull
  public static ItemThemeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeNotificationBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Checks go img_preview, img_selected_flag, tv_title. A layout missing img_selected_flag exits
    // at the second check, so the message names it and tv_title is never looked up.
    missingId: {
      id = R.id.img_preview;
      RatioImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.img_selected_flag;
      ImageView imgSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedFlag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemThemeNotificationBinding((MaterialCardView) rootView, imgPreview,
          imgSelectedFlag, tvTitle);
    }
    // Reached only by a break, so id holds the one lookup that returned null. getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
