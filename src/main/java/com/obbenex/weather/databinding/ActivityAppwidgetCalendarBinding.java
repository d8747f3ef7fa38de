/*
 * Binds the views of the activity_appwidget_calendar layout to typed fields, so callers do not
 * need repeated lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up seven required children by ID in a fixed order and builds the binding only when all of
 * them are found. The root must itself be a ConstraintLayout and is exposed both through getRoot
 * and through the constraintLayout field. The first absent child stops binding with a
 * NullPointerException that names its resource.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityAppwidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPreview;

  @NonNull
  public final ImageView btnDone;

  /**
   * This is the same object as rootView; bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout lyBackgroundColor;

  @NonNull
  public final LinearLayout lyTextColor;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout view;

  @NonNull
  public final View viewLine;

  private ActivityAppwidgetCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPreview, @NonNull ImageView btnDone,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout lyBackgroundColor,
      @NonNull LinearLayout lyTextColor, @NonNull MaterialToolbar toolbar,
      @NonNull RelativeLayout view, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgPreview = bgPreview;
    this.btnDone = btnDone;
    this.constraintLayout = constraintLayout;
    this.lyBackgroundColor = lyBackgroundColor;
    this.lyTextColor = lyTextColor;
    this.toolbar = toolbar;
    this.view = view;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below, so bind always
    // receives the layout's own root. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appwidget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetCalendarBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked, so after a break it names the first missing
    // view. For example, if bg_preview is found but btn_done is not, the message reports btn_done.
    int id;
    missingId: {
      id = R.id.bg_preview;
      ImageView bgPreview = ViewBindings.findChildViewById(rootView, id);
      if (bgPreview == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ly_background_color;
      LinearLayout lyBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (lyBackgroundColor == null) {
        break missingId;
      }

      id = R.id.ly_text_color;
      LinearLayout lyTextColor = ViewBindings.findChildViewById(rootView, id);
      if (lyTextColor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityAppwidgetCalendarBinding((ConstraintLayout) rootView, bgPreview, btnDone,
          constraintLayout, lyBackgroundColor, lyTextColor, toolbar, view, viewLine);
    }
    // This is reached only through break missingId; getResourceName turns the numeric ID into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
