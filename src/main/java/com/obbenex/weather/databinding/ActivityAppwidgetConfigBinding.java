/*
 * Binds the views of the activity_appwidget_config layout to typed fields. Those views include two
 * MaterialButtons, a Slider with its two TextViews, a Guideline and a divider View. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up eleven required children
 * by ID in a fixed order and constructs the binding only when every one is present. The root must
 * be a ConstraintLayout and is exposed both through getRoot and through constraintLayout. A
 * missing child aborts binding with a NullPointerException naming the first absent resource.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityAppwidgetConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPreview;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnLocation;

  /**
   * This is the root view itself, cast in bind, not a separate child looked up by ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The Guideline counts as required like the visible views, so a layout variant without
   * guide_line fails to bind.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imgPreview;

  /**
   * The field is typed as a plain View, so any view class with ID line satisfies the lookup.
   */
  @NonNull
  public final View line;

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

  private ActivityAppwidgetConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPreview, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnLocation, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guideLine, @NonNull ImageView imgPreview, @NonNull View line,
      @NonNull LinearLayout lyButtons, @NonNull Slider seekBarAlpha,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAlphaPercent,
      @NonNull TextView tvAlphaTitle) {
    this.rootView = rootView;
    this.bgPreview = bgPreview;
    this.btnDone = btnDone;
    this.btnLocation = btnLocation;
    this.constraintLayout = constraintLayout;
    this.guideLine = guideLine;
    this.imgPreview = imgPreview;
    this.line = line;
    this.lyButtons = lyButtons;
    this.seekBarAlpha = seekBarAlpha;
    this.toolbar = toolbar;
    this.tvAlphaPercent = tvAlphaPercent;
    this.tvAlphaTitle = tvAlphaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, and the optional attach below keeps
    // bind working on the layout's own root rather than on the parent. When attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_appwidget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetConfigBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break occurs it still holds the failing ID. For
    // example, if btn_location is absent, the lookups stop there, and the exception names
    // btn_location even though later views such as toolbar were never checked.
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

      // A root of any other class throws ClassCastException here, after only the three button and
      // preview lookups have run.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // All eleven lookups succeeded. The root is passed twice, once as rootView and once as
      // constraintLayout.
      return new ActivityAppwidgetConfigBinding((ConstraintLayout) rootView, bgPreview, btnDone,
          btnLocation, constraintLayout, guideLine, imgPreview, line, lyButtons, seekBarAlpha,
          toolbar, tvAlphaPercent, tvAlphaTitle);
    }
    // Only the break path reaches this point; getResourceName converts the failing ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
