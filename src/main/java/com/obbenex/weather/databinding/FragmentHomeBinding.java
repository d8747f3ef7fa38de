/*
 * Binds the fragment_home layout, whose root is a DrawerLayout, to typed final fields for its
 * nineteen views, so callers reach them without repeated id lookups. Both inflate overloads build
 * the tree and hand its root to bind. bind looks up eighteen children by id and takes the
 * nineteenth, drawerLayout, from the root itself. It calls the private constructor only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first id it could not
 * find. Fields are set once, so a binding carries no other state.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.weather.live.customview.ForceTextView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout: both come from casting the view passed to bind, so
   * closing or opening the drawer through either reference acts on the root.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final ImageView btnLocationTip;

  @NonNull
  public final ImageView btnLocations;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final FrameLayout containerDrawer;

  /**
   * Not found by id but taken from the root, so this field is never null as long as the root is a
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView imgWeatherIcon;

  @NonNull
  public final DotsIndicator indicatorView;

  @NonNull
  public final LinearLayout lyLocation;

  @NonNull
  public final RelativeLayout lySwitch1;

  @NonNull
  public final RelativeLayout lySwitch2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ForceTextView tvLocation;

  @NonNull
  public final TextView tvSubLocation;

  @NonNull
  public final TextView tvWeatherTemp;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSubBackground;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * All nineteen arguments have been null-checked or cast by bind, which is the only caller.
   */
  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout bgContainer,
      @NonNull ImageView btnLocationTip, @NonNull ImageView btnLocations, @NonNull ImageView btnMenu,
      @NonNull FrameLayout containerDrawer, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgMyLocation, @NonNull ImageView imgWeatherIcon,
      @NonNull DotsIndicator indicatorView, @NonNull LinearLayout lyLocation,
      @NonNull RelativeLayout lySwitch1, @NonNull RelativeLayout lySwitch2,
      @NonNull MaterialToolbar toolbar, @NonNull ForceTextView tvLocation,
      @NonNull TextView tvSubLocation, @NonNull TextView tvWeatherTemp, @NonNull ViewPager viewPager,
      @NonNull View viewSubBackground, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.btnLocationTip = btnLocationTip;
    this.btnLocations = btnLocations;
    this.btnMenu = btnMenu;
    this.containerDrawer = containerDrawer;
    this.drawerLayout = drawerLayout;
    this.imgMyLocation = imgMyLocation;
    this.imgWeatherIcon = imgWeatherIcon;
    this.indicatorView = indicatorView;
    this.lyLocation = lyLocation;
    this.lySwitch1 = lySwitch1;
    this.lySwitch2 = lySwitch2;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
    this.tvSubLocation = tvSubLocation;
    this.tvWeatherTemp = tvWeatherTemp;
    this.viewPager = viewPager;
    this.viewSubBackground = viewSubBackground;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, when given, only
    // supplies the LayoutParams type for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the root is added before
    // bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Lookups run in field order, so when several children are missing the reported id is the
    // earliest one in this sequence.
    missingId: {
      id = R.id.bg_container;
      FrameLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.btn_location_tip;
      ImageView btnLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationTip == null) {
        break missingId;
      }

      id = R.id.btn_locations;
      ImageView btnLocations = ViewBindings.findChildViewById(rootView, id);
      if (btnLocations == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.container_drawer;
      FrameLayout containerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (containerDrawer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a DrawerLayout throws
      // ClassCastException only after the first five children are found, and before the rest are
      // checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.img_my_location;
      // Like the other lookups, this searches descendants of the root and never matches the root
      // itself.
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.img_weather_icon;
      ImageView imgWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherIcon == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      DotsIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ly_location;
      LinearLayout lyLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyLocation == null) {
        break missingId;
      }

      id = R.id.ly_switch_1;
      RelativeLayout lySwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (lySwitch1 == null) {
        break missingId;
      }

      id = R.id.ly_switch_2;
      RelativeLayout lySwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (lySwitch2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      ForceTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_sub_location;
      TextView tvSubLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLocation == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_sub_background;
      View viewSubBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSubBackground == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // rootView is cast to DrawerLayout a second time here, giving the same object already held
      // in drawerLayout.
      return new FragmentHomeBinding((DrawerLayout) rootView, bgContainer, btnLocationTip,
          btnLocations, btnMenu, containerDrawer, drawerLayout, imgMyLocation, imgWeatherIcon,
          indicatorView, lyLocation, lySwitch1, lySwitch2, toolbar, tvLocation, tvSubLocation,
          tvWeatherTemp, viewPager, viewSubBackground, viewSwitcher);
    }
    // The name has the package:type/entry form, for example com.obbenex.weather:id/bg_container
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
