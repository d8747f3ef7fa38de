/*
 * Binds the feedback screen, with its text entry inside a frame, an email checkbox, a submit
 * button and a toolbar, to typed fields. inflate creates the tree from activity_feedback and
 * passes it to bind. bind looks up seven children by ID, casts the root for lyRoot and calls the
 * private constructor once all are found. The first missing child stops binding with a
 * NullPointerException naming it.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCheckBox checkEmail;

  /**
   * editCard and editFeedback are each looked up from rootView, not one inside the other, so
   * neither lookup depends on where the other view sits in the tree.
   */
  @NonNull
  public final FrameLayout editCard;

  @NonNull
  public final EditText editFeedback;

  @NonNull
  public final FrameLayout frameBg;

  /**
   * Same ConstraintLayout as rootView, set from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialCheckBox checkEmail,
      @NonNull FrameLayout editCard, @NonNull EditText editFeedback, @NonNull FrameLayout frameBg,
      @NonNull ConstraintLayout lyRoot, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkEmail = checkEmail;
    this.editCard = editCard;
    this.editFeedback = editFeedback;
    this.frameBg = frameBg;
    this.lyRoot = lyRoot;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards, so bind receives the layout's own
    // root rather than parent. Passing true to inflate would make it return parent instead.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order from btn_submit to tv_toolbar_title, with the root cast between
    // frame_bg and toolbar. If edit_card and toolbar were both absent, edit_card would be
    // reported.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_email;
      MaterialCheckBox checkEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.edit_card;
      FrameLayout editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.edit_feedback;
      EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.frame_bg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the NullPointerException below.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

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

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, checkEmail,
          editCard, editFeedback, frameBg, lyRoot, toolbar, tvToolbarTitle);
    }
    // Names the missing resource, for example "com.obbenex.weather:id/btn_submit", so the
    // exception points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
