/*
 * Binds the daily weather detail screen, a ConstraintLayout with toolbar, title text, location
 * tag, TabLayout and ViewPager2, to typed fields. inflate builds the tree from
 * activity_daily_weather_detail and hands it to bind. bind casts the root for lyRoot, looks up six
 * child views by ID and returns a binding only when all six are found. Otherwise bind throws a
 * NullPointerException naming the first missing ID in lookup order.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDailyWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView imgLocationTag;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ActivityDailyWeatherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBg, @NonNull ImageView imgLocationTag,
      @NonNull ConstraintLayout lyRoot, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvToolbarTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frameBg = frameBg;
    this.imgLocationTag = imgLocationTag;
    this.lyRoot = lyRoot;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the root's layout parameters. It is attached only on request below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_daily_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyWeatherDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run frame_bg, img_location_tag, tab_layout, toolbar, tv_toolbar_title, view_pager.
    // The first null breaks out to the throw, so later views are not checked.
    missingId: {
      id = R.id.frame_bg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.img_location_tag;
      ImageView imgLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after frame_bg
      // and img_location_tag have already been found.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDailyWeatherDetailBinding((ConstraintLayout) rootView, frameBg,
          imgLocationTag, lyRoot, tabLayout, toolbar, tvToolbarTitle, viewPager);
    }
    // getResourceName turns id into a name such as "com.obbenex.weather:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
