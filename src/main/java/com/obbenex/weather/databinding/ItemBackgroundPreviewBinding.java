/*
 * Holds the item_background_preview tree: two RatioImageView children found by id, and the root
 * itself, which is exposed twice. inflate builds the tree and delegates to bind. bind checks both
 * ids before constructing, so every field is non-null once a binding exists.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.RatioImageView;

public final class ItemBackgroundPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as the public rootView field, because bind passes
   * the one root for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RatioImageView imgBackground;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView viewBackground;

  private ItemBackgroundPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull RatioImageView imgBackground, @NonNull ConstraintLayout rootView,
      @NonNull RatioImageView viewBackground) {
    this.root = root;
    this.imgBackground = imgBackground;
    this.rootView = rootView;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_background_preview, parent, false);
    // The inflater never attaches, because false is passed above, so the root is added at most
    // once; with attachToParent true and no parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_background;
      RatioImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // No id check can fail for this field, since it is the passed root cast directly; the root
      // must be a ConstraintLayout or the cast throws.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.view_background;
      RatioImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemBackgroundPreviewBinding((ConstraintLayout) rootView, imgBackground, rootView2,
          viewBackground);
    }
    // Example: if img_background is found but view_background is not, id holds
    // R.id.view_background and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
