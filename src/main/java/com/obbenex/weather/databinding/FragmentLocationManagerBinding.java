/*
 * Wraps an inflated location-manager layout whose root is a CoordinatorLayout. It exposes ten
 * child views looked up by id, plus the root itself as lyRoot, as final fields. Both inflate
 * overloads build the view tree and pass it to bind. bind checks each child in a fixed order and
 * calls the private constructor only when all are found, so every field of a returned binding is
 * non-null. If a child is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentLocationManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as lyRoot, because bind passes the root cast to
   * CoordinatorLayout for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageView btnCustom;

  @NonNull
  public final ExtendedFloatingActionButton btnEdit;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView imgSoso;

  @NonNull
  public final LinearLayout lyGoSearch;

  /**
   * Not found by id: bind assigns the root view itself here.
   */
  @NonNull
  public final CoordinatorLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSeach;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; the
   * references are stored without further checks.
   */
  private FragmentLocationManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnComplete, @NonNull ImageView btnCustom,
      @NonNull ExtendedFloatingActionButton btnEdit, @NonNull FrameLayout frameBg,
      @NonNull ImageView imgSoso, @NonNull LinearLayout lyGoSearch,
      @NonNull CoordinatorLayout lyRoot, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSeach) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnCustom = btnCustom;
    this.btnEdit = btnEdit;
    this.frameBg = frameBg;
    this.imgSoso = imgSoso;
    this.lyGoSearch = lyGoSearch;
    this.lyRoot = lyRoot;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.toolbar = toolbar;
    this.tvSeach = tvSeach;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the parent can build
    // LayoutParams for the root, and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_location_manager, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order below, so when several are missing only the first in that
   * order is reported.
   */
  @NonNull
  public static FragmentLocationManagerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // btn_edit is absent, the first two lookups succeed, id stays R.id.btn_edit, and the break
    // skips the return.
    missingId: {
      id = R.id.btn_complete;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the id.
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      ImageView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ExtendedFloatingActionButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.frame_bg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.img_soso;
      ImageView imgSoso = ViewBindings.findChildViewById(rootView, id);
      if (imgSoso == null) {
        break missingId;
      }

      id = R.id.ly_go_search;
      LinearLayout lyGoSearch = ViewBindings.findChildViewById(rootView, id);
      if (lyGoSearch == null) {
        break missingId;
      }

      // Taken from the root without a lookup; this cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      CoordinatorLayout lyRoot = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_seach;
      TextView tvSeach = ViewBindings.findChildViewById(rootView, id);
      if (tvSeach == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root is cast again for the private
      // field.
      return new FragmentLocationManagerBinding((CoordinatorLayout) rootView, btnComplete, btnCustom,
          btnEdit, frameBg, imgSoso, lyGoSearch, lyRoot, recyclerView, recyclerView2, toolbar,
          tvSeach);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
