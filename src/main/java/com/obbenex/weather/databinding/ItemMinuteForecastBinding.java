/*
 * Binds the item_minute_forecast layout, whose root is a FrameLayout, and exposes its single
 * view_progress child as a MinuteItemView. inflate builds the layout and passes the root to bind.
 * bind fails with a NullPointerException naming view_progress when that child is absent.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.MinuteItemView;

public final class ItemMinuteForecastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MinuteItemView viewProgress;

  private ItemMinuteForecastBinding(@NonNull FrameLayout rootView,
      @NonNull MinuteItemView viewProgress) {
    this.rootView = rootView;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinuteForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinuteForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout parameters. The view is
    // attached afterwards by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_minute_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinuteForecastBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block's only exit to the throw is a missing view_progress, so the
    // message always names that id.
    missingId: {
      id = R.id.view_progress;
      MinuteItemView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new ItemMinuteForecastBinding((FrameLayout) rootView, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
