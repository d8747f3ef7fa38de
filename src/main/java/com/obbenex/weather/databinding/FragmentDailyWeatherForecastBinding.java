/*
 * Binds the fragment_daily_weather_forecast layout: inflate creates the tree, and bind finds
 * btn_get_45day and recycler_view under the ConstraintLayout root. bind throws naming the first of
 * these ids that is missing, and otherwise builds the binding through the private constructor.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class FragmentDailyWeatherForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGet45day;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDailyWeatherForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGet45day, @NonNull ConstraintLayout lyRoot,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnGet45day = btnGet45day;
    this.lyRoot = lyRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind; parent only supplies layout params, and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyWeatherForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw with id naming it; if btn_get_45day is missing,
    // recycler_view is never looked up.
    missingId: {
      id = R.id.btn_get_45day;
      TextView btnGet45day = ViewBindings.findChildViewById(rootView, id);
      if (btnGet45day == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDailyWeatherForecastBinding((ConstraintLayout) rootView, btnGet45day,
          lyRoot, recyclerView);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
