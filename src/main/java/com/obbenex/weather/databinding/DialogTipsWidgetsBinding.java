/*
 * Ties the dialog_tips_widgets layout to typed fields for eight child views: two ImageViews for
 * tips, a TxVideoView, two RelativeLayouts, a title and the close and ok controls. inflate builds
 * the view tree, optionally attaches it to a parent, and passes the root to bind. bind resolves
 * each id in a fixed order and throws a NullPointerException naming the first id absent. A
 * returned binding therefore holds only non-null views, with a MaterialCardView as its root.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.weather.live.customview.TxVideoView;

public final class DialogTipsWidgetsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final RelativeLayout lyDesc1;

  @NonNull
  public final RelativeLayout lyDesc2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView widgetTips1;

  @NonNull
  public final ImageView widgetTips2;

  @NonNull
  public final TxVideoView widgetVideo;

  /**
   * Private so that only bind creates instances, once all eight children are known to be present.
   */
  private DialogTipsWidgetsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnOk,
      @NonNull RelativeLayout lyDesc1, @NonNull RelativeLayout lyDesc2, @NonNull TextView tvTitle,
      @NonNull ImageView widgetTips1, @NonNull ImageView widgetTips2,
      @NonNull TxVideoView widgetVideo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.lyDesc1 = lyDesc1;
    this.lyDesc2 = lyDesc2;
    this.tvTitle = tvTitle;
    this.widgetTips1 = widgetTips1;
    this.widgetTips2 = widgetTips2;
    this.widgetVideo = widgetVideo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params without
    // adding the root; the addView below attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tips_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsWidgetsBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // Lookups run in alphabetical order of id name, from btn_close to widget_video. When several
    // views are absent, the earliest in that order is the one reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ly_desc1;
      RelativeLayout lyDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (lyDesc1 == null) {
        break missingId;
      }

      id = R.id.ly_desc2;
      RelativeLayout lyDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (lyDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.widget_tips1;
      ImageView widgetTips1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTips1 == null) {
        break missingId;
      }

      id = R.id.widget_tips2;
      ImageView widgetTips2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTips2 == null) {
        break missingId;
      }

      // widget_video is checked last, so its absence is reported only once the other seven views
      // are present. A view of a class other than TxVideoView under this id throws
      // ClassCastException at this assignment.
      id = R.id.widget_video;
      TxVideoView widgetVideo = ViewBindings.findChildViewById(rootView, id);
      if (widgetVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; a root of any other class
      // throws ClassCastException.
      return new DialogTipsWidgetsBinding((MaterialCardView) rootView, btnClose, btnOk, lyDesc1,
          lyDesc2, tvTitle, widgetTips1, widgetTips2, widgetVideo);
    }
    // getResourceName yields a package:type/entry name, so a missing ly_desc2 gives a message
    // ending in id/ly_desc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
