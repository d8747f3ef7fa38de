/*
 * Gives typed access to the twelve views of the fragment_hourly_forecast layout, including
 * toolbar, list, loading indicator and background frames. The inflate overloads create the view
 * tree and pass it to bind. bind resolves each child id one after another and constructs the
 * binding only when all are found. The root is a ConstraintLayout and doubles as the lyRoot field,
 * so a maintainer changing the layout's root element must keep that type or bind will fail on the
 * cast.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Provides type-safe access to views in {@code fragment_hourly_forecast.xml}.
 */
public final class FragmentHourlyForecastBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given root to that type; exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnGet120hour;

    @NonNull
    public final ImageView btnInfo;

    @NonNull
    public final ImageView btnOpts;

    @NonNull
    public final MaterialButton btnRefresh;

    @NonNull
    public final FrameLayout frameBg;

    @NonNull
    public final ImageView imgLocationTag;

    @NonNull
    public final SpinKitView loadingView;

    /**
     * Not a separate child: bind fills it with the root itself, so lyRoot and getRoot() return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout lyRoot;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout stickyContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * Private, so instances only come from bind, which guarantees that every field is non-null.
     */
    private FragmentHourlyForecastBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnGet120hour,
            @NonNull ImageView btnInfo,
            @NonNull ImageView btnOpts,
            @NonNull MaterialButton btnRefresh,
            @NonNull FrameLayout frameBg,
            @NonNull ImageView imgLocationTag,
            @NonNull SpinKitView loadingView,
            @NonNull ConstraintLayout lyRoot,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout stickyContainer,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.btnGet120hour = btnGet120hour;
        this.btnInfo = btnInfo;
        this.btnOpts = btnOpts;
        this.btnRefresh = btnRefresh;
        this.frameBg = frameBg;
        this.imgLocationTag = imgLocationTag;
        this.loadingView = loadingView;
        this.lyRoot = lyRoot;
        this.recyclerView = recyclerView;
        this.stickyContainer = stickyContainer;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's own layout_ attributes are not resolved against
        // any container; use the three-argument overload when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHourlyForecastBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is forced to false here so the returned view is the layout root itself;
        // parent only supplies layout params until the manual addView below, which requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_hourly_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHourlyForecastBinding bind(@NonNull View rootView) {
        // Each step stores its id in id before the lookup, so if btn_get_120hour through
        // loading_view all resolve but recycler_view does not, the exception names recycler_view;
        // the lookup order decides which missing view gets reported first.
        int id = R.id.btn_get_120hour;
        TextView btnGet120hour = ViewBindings.findChildViewById(rootView, id);
        if (btnGet120hour != null) {
            id = R.id.btn_info;
            ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo != null) {
                id = R.id.btn_opts;
                ImageView btnOpts = ViewBindings.findChildViewById(rootView, id);
                if (btnOpts != null) {
                    id = R.id.btn_refresh;
                    MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
                    if (btnRefresh != null) {
                        id = R.id.frame_bg;
                        FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
                        if (frameBg != null) {
                            id = R.id.img_location_tag;
                            ImageView imgLocationTag = ViewBindings.findChildViewById(rootView, id);
                            if (imgLocationTag != null) {
                                id = R.id.loading_view;
                                SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    // lyRoot comes from a cast of the root rather than an id
                                    // lookup, so a root that is not a ConstraintLayout throws
                                    // ClassCastException here rather than the missing-view
                                    // exception.
                                    ConstraintLayout lyRoot = (ConstraintLayout) rootView;
                                    id = R.id.recycler_view;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.sticky_container;
                                        FrameLayout stickyContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (stickyContainer != null) {
                                            id = R.id.toolbar;
                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                id = R.id.tv_toolbar_title;
                                                TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (tvToolbarTitle != null) {
                                                    // The same root object is passed both as rootView
                                                    // and, through lyRoot, again as its own field.
                                                    return new FragmentHourlyForecastBinding(
                                                            (ConstraintLayout) rootView,
                                                            btnGet120hour,
                                                            btnInfo,
                                                            btnOpts,
                                                            btnRefresh,
                                                            frameBg,
                                                            imgLocationTag,
                                                            loadingView,
                                                            lyRoot,
                                                            recyclerView,
                                                            stickyContainer,
                                                            toolbar,
                                                            tvToolbarTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the eleven lookups returned null; id still holds that lookup's
        // id, which getResourceName turns into a name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
