/*
 * Binds the activity_wgt_location layout to typed fields: a ConstraintLayout root, six children
 * found by id, and lyRoot, which is the root itself. Both inflate overloads create the view tree
 * and delegate to bind, so the two entry points share one check. bind stops at the first child
 * that is missing and throws a NullPointerException carrying that child's resource name. Otherwise
 * it returns a holder whose fields are all set.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityWgtLocationBinding implements ViewBinding {
  /**
   * The same object as lyRoot; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddCity;

  @NonNull
  public final RelativeLayout btnFindMe;

  @NonNull
  public final View line;

  /**
   * Set from the cast root in bind rather than by an id lookup, so it can never be the cause of
   * the missing-view error.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvLocation;

  private ActivityWgtLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddCity, @NonNull RelativeLayout btnFindMe,
      @NonNull View line, @NonNull ConstraintLayout lyRoot, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.btnAddCity = btnAddCity;
    this.btnFindMe = btnFindMe;
    this.line = line;
    this.lyRoot = lyRoot;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWgtLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWgtLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root; attaching to parent
    // happens next and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wgt_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWgtLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On success, control reaches the return inside this block; any null lookup breaks out with id
    // naming that view.
    missingId: {
      id = R.id.btn_add_city;
      FloatingActionButton btnAddCity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCity == null) {
        break missingId;
      }

      id = R.id.btn_find_me;
      RelativeLayout btnFindMe = ViewBindings.findChildViewById(rootView, id);
      if (btnFindMe == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when btn_add_city, btn_find_me and line were all found.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ActivityWgtLocationBinding((ConstraintLayout) rootView, btnAddCity, btnFindMe,
          line, lyRoot, recyclerView, toolbar, tvLocation);
    }
    // For instance, if recycler_view is absent after the first three lookups succeed, id is
    // R.id.recycler_view, and its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
