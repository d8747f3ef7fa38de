/*
 * Holds the single child of an inflated item_theme_appwidget layout, whose root is a
 * MaterialCardView containing one RatioImageView. bind looks that child up and either returns the
 * holder or throws, and both inflate methods end in bind.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.card.MaterialCardView;
import com.weather.live.customview.RatioImageView;

public final class ItemThemeAppwidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RatioImageView imgPreview;

  private ItemThemeAppwidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull RatioImageView imgPreview) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeAppwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation. The card is added to it by
   * addView afterwards, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemThemeAppwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_appwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeAppwidgetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_preview;
      RatioImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // The cast requires the passed root to be a MaterialCardView; the child lookup has already
      // succeeded by the time it runs.
      return new ItemThemeAppwidgetBinding((MaterialCardView) rootView, imgPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
