/*
 * Binds the daily forecast screen, with its toolbar, refresh button, list and calendar toggle
 * group, loading spinner and ViewPager2, to typed fields. inflate creates the tree from
 * activity_daily_forecast and hands it to bind. bind looks up eleven child views by ID in a fixed
 * order and casts the root for lyRoot. It then passes the eleven children, lyRoot and the root to
 * the private constructor. A missing child ends binding with a NullPointerException carrying that
 * child's resource name.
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityDailyForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView imgLocationTag;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final FrameLayout lyGroup;

  /**
   * The same ConstraintLayout as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  /**
   * toggleCalendar and toggleList are looked up directly from the root rather than through
   * toggleGroup, so they are found wherever they sit below rootView.
   */
  @NonNull
  public final MaterialButton toggleCalendar;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton toggleList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDailyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull FrameLayout frameBg,
      @NonNull ImageView imgLocationTag, @NonNull SpinKitView loadingView,
      @NonNull FrameLayout lyGroup, @NonNull ConstraintLayout lyRoot,
      @NonNull MaterialButton toggleCalendar, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull MaterialButton toggleList, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvToolbarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.frameBg = frameBg;
    this.imgLocationTag = imgLocationTag;
    this.loadingView = loadingView;
    this.lyGroup = lyGroup;
    this.lyRoot = lyRoot;
    this.toggleCalendar = toggleCalendar;
    this.toggleGroup = toggleGroup;
    this.toggleList = toggleList;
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
  public static ActivityDailyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at parent.addView. When a parent is given, it
    // supplies layout parameters whether or not the view is attached.
    View root = inflater.inflate(R.layout.activity_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this block, skipping the return. Checks run in field order, so
    // with two views missing, say loading_view and toolbar, the message names loading_view.
    missingId: {
      id = R.id.btn_refresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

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

      id = R.id.loading_view;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ly_group;
      FrameLayout lyGroup = ViewBindings.findChildViewById(rootView, id);
      if (lyGroup == null) {
        break missingId;
      }

      // Cast without a lookup: findChildViewById searches below rootView, so the root has to be
      // taken directly. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.toggle_calendar;
      MaterialButton toggleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (toggleCalendar == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toggle_list;
      MaterialButton toggleList = ViewBindings.findChildViewById(rootView, id);
      if (toggleList == null) {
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

      // Reached only when all eleven lookups returned non-null, so every field of the new binding
      // is set.
      return new ActivityDailyForecastBinding((ConstraintLayout) rootView, btnRefresh, frameBg,
          imgLocationTag, loadingView, lyGroup, lyRoot, toggleCalendar, toggleGroup, toggleList,
          toolbar, tvToolbarTitle, viewPager);
    }
    // id still holds the value of the failed lookup, which getResourceName turns into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
