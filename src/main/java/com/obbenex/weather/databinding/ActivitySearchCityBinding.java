/*
 * Binds the activity_search_city layout to typed view fields: a RelativeLayout root, fourteen
 * children found by id, and lyRoot, which is the root itself. Both inflate overloads turn the
 * layout resource into a view tree and pass its root to bind, so every instance goes through the
 * same checks. bind looks up the children in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its id. A mismatch between layout and ids
 * therefore fails while binding, not later when a field is first used.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class ActivitySearchCityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; lyRoot refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final EditText editQuery;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView imgSoso;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout lyFrame;

  @NonNull
  public final LinearLayout lyHotCities;

  /**
   * Not looked up by id: bind sets it to the root view cast to RelativeLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout lyRoot;

  @NonNull
  public final LinearLayout lySearchCity;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final RecyclerView recyclerViewHot;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final TextView tvPopular;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * is non-null.
   */
  private ActivitySearchCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCancel, @NonNull EditText editQuery, @NonNull ImageView emptyView,
      @NonNull FrameLayout frameBg, @NonNull ImageView imgSoso, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout lyFrame, @NonNull LinearLayout lyHotCities,
      @NonNull RelativeLayout lyRoot, @NonNull LinearLayout lySearchCity,
      @NonNull LinearLayout lyTop, @NonNull RecyclerView recyclerViewHot,
      @NonNull RecyclerView recyclerViewSearch, @NonNull TextView tvPopular) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.editQuery = editQuery;
    this.emptyView = emptyView;
    this.frameBg = frameBg;
    this.imgSoso = imgSoso;
    this.loadingView = loadingView;
    this.lyFrame = lyFrame;
    this.lyHotCities = lyHotCities;
    this.lyRoot = lyRoot;
    this.lySearchCity = lySearchCity;
    this.lyTop = lyTop;
    this.recyclerViewHot = recyclerViewHot;
    this.recyclerViewSearch = recyclerViewSearch;
    this.tvPopular = tvPopular;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, which is what bind must search; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_search_city, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; the children are checked in field order, so when
   * several are absent only the first is reported.
   */
  @NonNull
  public static ActivitySearchCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves this labeled block early only through break after a null lookup; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edit_query;
      EditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ly_frame;
      LinearLayout lyFrame = ViewBindings.findChildViewById(rootView, id);
      if (lyFrame == null) {
        break missingId;
      }

      id = R.id.ly_hot_cities;
      LinearLayout lyHotCities = ViewBindings.findChildViewById(rootView, id);
      if (lyHotCities == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no id to check and cannot cause the
      // missing-view error.
      RelativeLayout lyRoot = (RelativeLayout) rootView;

      id = R.id.ly_search_city;
      LinearLayout lySearchCity = ViewBindings.findChildViewById(rootView, id);
      if (lySearchCity == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot;
      RecyclerView recyclerViewHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHot == null) {
        break missingId;
      }

      id = R.id.recycler_view_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      // rootView is cast here, not checked; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivitySearchCityBinding((RelativeLayout) rootView, btnBack, btnCancel, editQuery,
          emptyView, frameBg, imgSoso, loadingView, lyFrame, lyHotCities, lyRoot, lySearchCity,
          lyTop, recyclerViewHot, recyclerViewSearch, tvPopular);
    }
    // id still holds the failing lookup's id. For example, if btn_back and btn_cancel are found
    // but edit_query is not, id is R.id.edit_query, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
