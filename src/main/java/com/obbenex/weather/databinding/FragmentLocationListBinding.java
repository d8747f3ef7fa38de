/*
 * Gives typed access to the fragment_location_list layout, whose CoordinatorLayout root is also
 * exposed as the coordinator field, plus five child views. The inflate overloads create the tree
 * and hand it to bind. bind checks each child id in a fixed order and returns a binding only when
 * all are present; otherwise it throws naming the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

/**
 * Provides type-safe access to views in {@code fragment_location_list.xml}.
 * <p>
 * The root {@link CoordinatorLayout} is also exposed as {@link #coordinator}.
 */
public final class FragmentLocationListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView btnCustom;

    /**
     * Holds the same object as rootView, because bind passes the cast root into both parameters.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView imgSoso;

    @NonNull
    public final LinearLayout lyGoSearch;

    @NonNull
    public final LinearLayout lyMyClick;

    @NonNull
    public final TextView tvSeach;

    private FragmentLocationListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ImageView btnCustom,
            @NonNull CoordinatorLayout coordinator,
            @NonNull ImageView imgSoso,
            @NonNull LinearLayout lyGoSearch,
            @NonNull LinearLayout lyMyClick,
            @NonNull TextView tvSeach) {
        this.rootView = rootView;
        this.btnCustom = btnCustom;
        this.coordinator = coordinator;
        this.imgSoso = imgSoso;
        this.lyGoSearch = lyGoSearch;
        this.lyMyClick = lyMyClick;
        this.tvSeach = tvSeach;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the layout root itself is returned; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the final exception names the view that was not
        // found; btn_custom is checked first, so its absence is always the one reported when
        // several are missing.
        int id = R.id.btn_custom;
        ImageView btnCustom = ViewBindings.findChildViewById(rootView, id);
        if (btnCustom != null) {
            // The cast sits between the btn_custom and img_soso lookups, so a root that is not a
            // CoordinatorLayout throws ClassCastException only after btn_custom has been found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = R.id.img_soso;
            ImageView imgSoso = ViewBindings.findChildViewById(rootView, id);
            if (imgSoso != null) {
                id = R.id.ly_go_search;
                LinearLayout lyGoSearch = ViewBindings.findChildViewById(rootView, id);
                if (lyGoSearch != null) {
                    id = R.id.ly_my_click;
                    LinearLayout lyMyClick = ViewBindings.findChildViewById(rootView, id);
                    if (lyMyClick != null) {
                        id = R.id.tv_seach;
                        TextView tvSeach = ViewBindings.findChildViewById(rootView, id);
                        if (tvSeach != null) {
                            // coordinator is passed twice, once as the root and once as the
                            // coordinator field.
                            return new FragmentLocationListBinding(
                                    coordinator,
                                    btnCustom,
                                    coordinator,
                                    imgSoso,
                                    lyGoSearch,
                                    lyMyClick,
                                    tvSeach);
                        }
                    }
                }
            }
        }
        // Only reached when one of the five lookups returned null; getResourceName converts the id
        // left in id into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
