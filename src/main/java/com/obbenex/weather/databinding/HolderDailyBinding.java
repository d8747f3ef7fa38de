/*
 * Gives typed access to the holder_daily layout: a RecyclerView, a TextView and a LinearLayout
 * found by id, plus the root itself. Both inflate overloads end in bind, which looks up the three
 * child ids in order and throws on the first one absent. Otherwise it returns a binding whose
 * lyRoot and getRoot are the same LinearLayout.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class HolderDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyMore;

  /**
   * Not looked up by id; bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFutureForecast;

  private HolderDailyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyMore,
      @NonNull LinearLayout lyRoot, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFutureForecast) {
    this.rootView = rootView;
    this.lyMore = lyMore;
    this.lyRoot = lyRoot;
    this.recyclerView = recyclerView;
    this.tvFutureForecast = tvFutureForecast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view manually, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.holder_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ly_more;
      LinearLayout lyMore = ViewBindings.findChildViewById(rootView, id);
      if (lyMore == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id untouched, so a later missing view is still
      // reported by its own id; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_future_forecast;
      TextView tvFutureForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureForecast == null) {
        break missingId;
      }

      return new HolderDailyBinding((LinearLayout) rootView, lyMore, lyRoot, recyclerView,
          tvFutureForecast);
    }
    // Example: if ly_more is found but recycler_view is not, id holds R.id.recycler_view and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
