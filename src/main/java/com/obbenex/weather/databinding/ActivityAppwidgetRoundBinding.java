/*
 * Inflates or wraps the round app-widget configuration screen and exposes its views as typed final
 * fields. Callers either use inflate, which creates the view tree and hands it to bind, or call
 * bind directly on an existing tree. bind looks up each child by ID and only then runs the private
 * constructor, so a returned binding has every field filled. The root ConstraintLayout is held
 * twice: as rootView behind getRoot and as the public constraintLayout field. A missing view stops
 * binding with a NullPointerException naming the first absent ID.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityAppwidgetRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPreview;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnLocation;

  /**
   * Same object as the root returned by getRoot; bind fills both from the one cast of rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final ViewStub viewStub;

  /**
   * Private, so instances come only from bind, which checks every looked-up view for null before
   * calling it.
   */
  private ActivityAppwidgetRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPreview, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnLocation, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guideLine, @NonNull LinearLayout lyButtons,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar, @NonNull View view,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bgPreview = bgPreview;
    this.btnDone = btnDone;
    this.btnLocation = btnLocation;
    this.constraintLayout = constraintLayout;
    this.guideLine = guideLine;
    this.lyButtons = lyButtons;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.view = view;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters but not for attaching, which is done by hand below. A
    // caller asking for attachment must therefore pass a non-null parent, or parent.addView
    // throws.
    View root = inflater.inflate(R.layout.activity_appwidget_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetRoundBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A break from any check skips the constructor and falls through to the throw below. Checks
    // run in this order, so if several views are missing, only the first one is reported,
    // bg_preview before btn_done and so on.
    missingId: {
      id = R.id.bg_preview;
      ImageView bgPreview = ViewBindings.findChildViewById(rootView, id);
      if (bgPreview == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_location;
      MaterialButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      // The root view itself becomes constraintLayout, with no ID lookup. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new ActivityAppwidgetRoundBinding((ConstraintLayout) rootView, bgPreview, btnDone,
          btnLocation, constraintLayout, guideLine, lyButtons, recyclerView, toolbar, view,
          viewStub);
    }
    // Turns the numeric ID into its resource name, such as "com.obbenex.weather:id/btn_done", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
