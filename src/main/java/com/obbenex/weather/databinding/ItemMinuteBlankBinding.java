/*
 * Wraps the item_minute_blank layout without any child references; only the root view is kept and
 * exposed through getRoot.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbenex.weather.R;

public final class ItemMinuteBlankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemMinuteBlankBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinuteBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinuteBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_minute_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinuteBlankBinding bind(@NonNull View rootView) {
    // This binding has no child lookups that would fail first, so this check is what rejects a
    // null root. The @NonNull annotation does not enforce that at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is done, so any View type is accepted as the root.
    return new ItemMinuteBlankBinding(rootView);
  }
}
