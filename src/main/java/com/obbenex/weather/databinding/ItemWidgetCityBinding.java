/*
 * Binds the item_widget_city layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent only when asked, and passes the root to bind. bind looks up
 * the two text children by ID and either builds the binding or throws, naming the first ID it
 * could not find. The RelativeLayout root also serves as lyLocation, so only the text views can be
 * missing.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ItemWidgetCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lyLocation;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvLocation;

  private ItemWidgetCityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lyLocation,
      @NonNull TextView tvAdmin, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    // lyLocation and rootView hold the same object, because bind passes the root for both.
    this.lyLocation = lyLocation;
    this.tvAdmin = tvAdmin;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching happens below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetCityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root is cast, not searched for. A root of another type fails here with
      // ClassCastException before any child lookup runs.
      RelativeLayout lyLocation = (RelativeLayout) rootView;

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ItemWidgetCityBinding((RelativeLayout) rootView, lyLocation, tvAdmin, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
