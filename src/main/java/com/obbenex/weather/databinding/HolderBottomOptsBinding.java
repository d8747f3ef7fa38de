/*
 * Holds the views of the holder_bottom_opts layout: a LinearLayout root containing five
 * LinearLayout children and one plain View. inflate produces the tree from that layout and hands
 * it to bind, which collects the children by id in a fixed order. bind throws on the first absent
 * one, naming it. The root is exposed twice, through getRoot and through lyRoot.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class HolderBottomOptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view class under line_widget without a cast
   * failure.
   */
  @NonNull
  public final View lineWidget;

  @NonNull
  public final LinearLayout lyFeedback;

  /**
   * Same instance as rootView, because bind takes the root itself for this field.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final LinearLayout lySetting;

  @NonNull
  public final LinearLayout lyThemes;

  @NonNull
  public final LinearLayout lyUiSetting;

  @NonNull
  public final LinearLayout lyWidgets;

  private HolderBottomOptsBinding(@NonNull LinearLayout rootView, @NonNull View lineWidget,
      @NonNull LinearLayout lyFeedback, @NonNull LinearLayout lyRoot,
      @NonNull LinearLayout lySetting, @NonNull LinearLayout lyThemes,
      @NonNull LinearLayout lyUiSetting, @NonNull LinearLayout lyWidgets) {
    this.rootView = rootView;
    this.lineWidget = lineWidget;
    this.lyFeedback = lyFeedback;
    this.lyRoot = lyRoot;
    this.lySetting = lySetting;
    this.lyThemes = lyThemes;
    this.lyUiSetting = lyUiSetting;
    this.lyWidgets = lyWidgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBottomOptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBottomOptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent adds the view afterwards and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.holder_bottom_opts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBottomOptsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.line_widget;
      View lineWidget = ViewBindings.findChildViewById(rootView, id);
      if (lineWidget == null) {
        break missingId;
      }

      id = R.id.ly_feedback;
      // Like the other lookups, this searches only below rootView, so the root's own id cannot
      // satisfy it.
      LinearLayout lyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedback == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after line_widget and ly_feedback were found.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.ly_setting;
      LinearLayout lySetting = ViewBindings.findChildViewById(rootView, id);
      if (lySetting == null) {
        break missingId;
      }

      id = R.id.ly_themes;
      LinearLayout lyThemes = ViewBindings.findChildViewById(rootView, id);
      if (lyThemes == null) {
        break missingId;
      }

      id = R.id.ly_ui_setting;
      LinearLayout lyUiSetting = ViewBindings.findChildViewById(rootView, id);
      if (lyUiSetting == null) {
        break missingId;
      }

      id = R.id.ly_widgets;
      LinearLayout lyWidgets = ViewBindings.findChildViewById(rootView, id);
      if (lyWidgets == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as lyRoot, which is why both fields
      // refer to one view.
      return new HolderBottomOptsBinding((LinearLayout) rootView, lineWidget, lyFeedback, lyRoot,
          lySetting, lyThemes, lyUiSetting, lyWidgets);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
