/*
 * Wraps the dialog_request_location layout, whose MaterialCardView root has no child views bound
 * to fields, so bind only checks and casts the root. inflate builds the card and passes it to
 * bind, and ViewBindingUtil can also call either inflate overload by reflection.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbenex.weather.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogRequestLocationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private DialogRequestLocationBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestLocationBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so the only check is on rootView itself,
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRequestLocationBinding((MaterialCardView) rootView);
  }
}
