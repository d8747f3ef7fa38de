/*
 * Holds typed references to the views of the activity_hourly_weather layout, so callers reach them
 * as fields rather than by ID. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child, stops at the first absent one, and otherwise calls the
 * private constructor. ViewBindingUtil looks up both inflate signatures by reflection, so their
 * parameter lists must stay as they are.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityHourlyWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgShadow;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLocationTag;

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

  private ActivityHourlyWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull View bgShadow,
      @NonNull ImageView imgHeader, @NonNull ImageView imgLocationTag,
      @NonNull ConstraintLayout lyRoot, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvToolbarTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.imgHeader = imgHeader;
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
  public static ActivityHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back for bind while parent
    // still supplies layout parameters. Attaching is done by hand below, and a true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_hourly_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHourlyWeatherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view. With two
    // views absent, only the earlier one in this order is reported.
    missingId: {
      id = R.id.bg_shadow;
      View bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_location_tag;
      ImageView imgLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationTag == null) {
        break missingId;
      }

      // lyRoot is the root view itself, not a child, so it is taken by cast instead of a lookup
      // and getRoot returns the same object. A root that is not a ConstraintLayout throws
      // ClassCastException.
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

      return new ActivityHourlyWeatherBinding((ConstraintLayout) rootView, bgShadow, imgHeader,
          imgLocationTag, lyRoot, tabLayout, toolbar, tvToolbarTitle, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
