/*
 * Binds the views of the fragment_alert layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind, which looks up each required child by id in a
 * fixed order and passes them all to the private constructor. Only bind calls that constructor, so
 * every instance holds a complete set of non-null views. A layout lacking any listed id makes bind
 * throw instead of returning a partial binding. The root ConstraintLayout is exposed both through
 * getRoot and as lyRoot.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentAlertBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind stores the same object in lyRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appBarLayout;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgOtherAlerts;

  @NonNull
  public final RelativeLayout lyBottomAlerts;

  @NonNull
  public final NestedScrollView lyContainer;

  /**
   * Not found by an id lookup: bind sets it to the root view itself, so lyRoot and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlertDesc;

  @NonNull
  public final TextView tvAlertSummary;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOtherAlerts;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Stores the views that bind found; being private, it only runs after every lookup has
   * succeeded.
   */
  private FragmentAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appBarLayout, @NonNull FrameLayout frameBg, @NonNull ImageView imgArrow,
      @NonNull ImageView imgOtherAlerts, @NonNull RelativeLayout lyBottomAlerts,
      @NonNull NestedScrollView lyContainer, @NonNull ConstraintLayout lyRoot,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAlertDesc,
      @NonNull TextView tvAlertSummary, @NonNull TextView tvEndTime, @NonNull TextView tvLocation,
      @NonNull TextView tvOtherAlerts, @NonNull TextView tvStartTime,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.frameBg = frameBg;
    this.imgArrow = imgArrow;
    this.imgOtherAlerts = imgOtherAlerts;
    this.lyBottomAlerts = lyBottomAlerts;
    this.lyContainer = lyContainer;
    this.lyRoot = lyRoot;
    this.toolbar = toolbar;
    this.tvAlertDesc = tvAlertDesc;
    this.tvAlertSummary = tvAlertSummary;
    this.tvEndTime = tvEndTime;
    this.tvLocation = tvLocation;
    this.tvOtherAlerts = tvOtherAlerts;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is returned
   * detached.
   */
  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than parent, which bind
    // needs; parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that fails breaks out of this labelled block to the throw below, with id still
    // holding the failed lookup's id; reaching the return means every view was found. Lookups stop
    // at the first miss: with frame_bg absent, id is R.id.frame_bg and img_arrow and later ids are
    // never checked.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic result is cast to the declared type at assignment, so a view of another class
      // under this id throws ClassCastException rather than returning null.
      FrameLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.frame_bg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_other_alerts;
      ImageView imgOtherAlerts = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherAlerts == null) {
        break missingId;
      }

      id = R.id.ly_bottom_alerts;
      RelativeLayout lyBottomAlerts = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomAlerts == null) {
        break missingId;
      }

      id = R.id.ly_container;
      NestedScrollView lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      // The root is used directly instead of looked up; this cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alert_desc;
      TextView tvAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDesc == null) {
        break missingId;
      }

      id = R.id.tv_alert_summary;
      TextView tvAlertSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSummary == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_other_alerts;
      TextView tvOtherAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAlerts == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Declared as AppCompatTextView, so the inflated view under tv_title must be one or the
      // assignment's cast fails.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new FragmentAlertBinding((ConstraintLayout) rootView, appBarLayout, frameBg, imgArrow,
          imgOtherAlerts, lyBottomAlerts, lyContainer, lyRoot, toolbar, tvAlertDesc, tvAlertSummary,
          tvEndTime, tvLocation, tvOtherAlerts, tvStartTime, tvTitle, viewLine1, viewLine2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // tv_location yields a message ending in id/tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
