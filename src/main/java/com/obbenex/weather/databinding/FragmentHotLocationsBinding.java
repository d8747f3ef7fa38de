/*
 * Binds the fragment_hot_locations layout, whose root is a LinearLayout, to typed final fields for
 * nine views, two of them RecyclerViews. The inflate overloads build the tree and pass its root to
 * bind. bind finds eight children by id, takes lyRoot from the root itself, and builds the binding
 * only if all eight are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class FragmentHotLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCustom;

  @NonNull
  public final ImageView imgSoso;

  @NonNull
  public final LinearLayout lyGoSearch;

  /**
   * Same object as rootView, because bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerViewNeighbors;

  @NonNull
  public final RecyclerView recyclerViewPopular;

  @NonNull
  public final TextView tvNeighborsTitle;

  @NonNull
  public final TextView tvPopularTitle;

  @NonNull
  public final TextView tvSeach;

  private FragmentHotLocationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCustom,
      @NonNull ImageView imgSoso, @NonNull LinearLayout lyGoSearch, @NonNull LinearLayout lyRoot,
      @NonNull RecyclerView recyclerViewNeighbors, @NonNull RecyclerView recyclerViewPopular,
      @NonNull TextView tvNeighborsTitle, @NonNull TextView tvPopularTitle,
      @NonNull TextView tvSeach) {
    this.rootView = rootView;
    this.btnCustom = btnCustom;
    this.imgSoso = imgSoso;
    this.lyGoSearch = lyGoSearch;
    this.lyRoot = lyRoot;
    this.recyclerViewNeighbors = recyclerViewNeighbors;
    this.recyclerViewPopular = recyclerViewPopular;
    this.tvNeighborsTitle = tvNeighborsTitle;
    this.tvPopularTitle = tvPopularTitle;
    this.tvSeach = tvSeach;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attachToRoot is false so the root itself
    // comes back.
    View root = inflater.inflate(R.layout.fragment_hot_locations, parent, false);
    // Passing true needs a non-null parent, since addView is called on it before bind checks the
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotLocationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_custom;
      ImageView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here, after the first three
      // lookups succeed and before the remaining ones run.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.recycler_view_neighbors;
      RecyclerView recyclerViewNeighbors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNeighbors == null) {
        break missingId;
      }

      id = R.id.recycler_view_popular;
      RecyclerView recyclerViewPopular = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPopular == null) {
        break missingId;
      }

      id = R.id.tv_neighbors_title;
      TextView tvNeighborsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeighborsTitle == null) {
        break missingId;
      }

      id = R.id.tv_popular_title;
      TextView tvPopularTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTitle == null) {
        break missingId;
      }

      id = R.id.tv_seach;
      TextView tvSeach = ViewBindings.findChildViewById(rootView, id);
      if (tvSeach == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as lyRoot.
      return new FragmentHotLocationsBinding((LinearLayout) rootView, btnCustom, imgSoso,
          lyGoSearch, lyRoot, recyclerViewNeighbors, recyclerViewPopular, tvNeighborsTitle,
          tvPopularTitle, tvSeach);
    }
    // For example, if the first lookup fails, the message ends in
    // com.obbenex.weather:id/btn_custom.
    String missingId = rootView.getResources().getResourceName(id);
    // Each id is checked before the constructor runs, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
