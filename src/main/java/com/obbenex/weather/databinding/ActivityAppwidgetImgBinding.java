/*
 * Binds the views of the activity_appwidget_img layout to typed fields. These match
 * ActivityAppwidgetConfigBinding, except that there is no divider line and a required ViewStub is
 * added. Both inflate overloads inflate the layout and pass its root to bind. bind checks eleven
 * children by ID in a fixed order and builds the binding only if all are found. The root must be a
 * ConstraintLayout, exposed both through getRoot and through constraintLayout. The first missing
 * child raises a NullPointerException naming its resource.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class ActivityAppwidgetImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPreview;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnLocation;

  /**
   * This is the same object as rootView, taken from the cast root in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final Slider seekBarAlpha;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlphaPercent;

  @NonNull
  public final TextView tvAlphaTitle;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * detached stub. Calling bind on a root whose stub has already been inflated finds no view_stub
   * and throws.
   */
  @NonNull
  public final ViewStub viewStub;

  private ActivityAppwidgetImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPreview, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnLocation, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guideLine, @NonNull ImageView imgPreview, @NonNull LinearLayout lyButtons,
      @NonNull Slider seekBarAlpha, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAlphaPercent, @NonNull TextView tvAlphaTitle,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bgPreview = bgPreview;
    this.btnDone = btnDone;
    this.btnLocation = btnLocation;
    this.constraintLayout = constraintLayout;
    this.guideLine = guideLine;
    this.imgPreview = imgPreview;
    this.lyButtons = lyButtons;
    this.seekBarAlpha = seekBarAlpha;
    this.toolbar = toolbar;
    this.tvAlphaPercent = tvAlphaPercent;
    this.tvAlphaTitle = tvAlphaTitle;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the conditional addView below does it, so bind
    // receives the layout's root. If attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appwidget_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetImgBinding bind(@NonNull View rootView) {
    // Because id tracks the ID being checked, after a break it identifies the first missing view.
    // For example, if every view up to tv_alpha_title exists but view_stub does not, the exception
    // names view_stub.
    int id;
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

      // A non-ConstraintLayout root throws ClassCastException here, after the first three lookups
      // have already run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      id = R.id.seek_bar_alpha;
      Slider seekBarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAlpha == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alpha_percent;
      TextView tvAlphaPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaPercent == null) {
        break missingId;
      }

      id = R.id.tv_alpha_title;
      TextView tvAlphaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaTitle == null) {
        break missingId;
      }

      // view_stub is checked last, so it is reported only when all ten earlier lookups have
      // passed.
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new ActivityAppwidgetImgBinding((ConstraintLayout) rootView, bgPreview, btnDone,
          btnLocation, constraintLayout, guideLine, imgPreview, lyButtons, seekBarAlpha, toolbar,
          tvAlphaPercent, tvAlphaTitle, viewStub);
    }
    // Only the break path reaches this point; the resource name is looked up just for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
