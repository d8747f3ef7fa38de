/*
 * Gives typed access to the twelve views of the widget_2x2_round_preview layout below its root
 * FrameLayout: two ImageViews, two LinearLayouts, a FrameLayout, a ProgressBar, five TextViews and
 * a RelativeLayout. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then call bind. bind resolves every child by id in a fixed order inside one labeled
 * block. The first failed lookup ends the block and leads to a single NullPointerException naming
 * that id. Instances come only from bind, so all fields are non-null and set once.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

// Binding cho widget_2x2_round_preview.xml
public final class Widget2x2RoundPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnRefresh;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final LinearLayout lyLocation;

    @NonNull
    public final LinearLayout lyMaxMin;

    /**
     * lyProgress and progressBar are separate lookups, so each needs its own id somewhere under
     * the root.
     */
    @NonNull
    public final FrameLayout lyProgress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMaxTemp;

    @NonNull
    public final TextView tvMinTemp;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvWeatherDesc;

    /**
     * A RelativeLayout found by id below the FrameLayout root, so it is a different view from
     * rootView and from what getRoot() returns.
     */
    @NonNull
    public final RelativeLayout widgetRoot;

    /**
     * Private, and bind is the only caller; it passes arguments in lookup order. Several arguments
     * share a type, so two swapped TextView arguments would still compile but fill the wrong
     * fields.
     */
    private Widget2x2RoundPreviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnRefresh, @NonNull ImageView imgIcon,
            @NonNull LinearLayout lyLocation, @NonNull LinearLayout lyMaxMin,
            @NonNull FrameLayout lyProgress, @NonNull ProgressBar progressBar,
            @NonNull TextView tvLocation, @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp,
            @NonNull TextView tvTemp, @NonNull TextView tvWeatherDesc,
            @NonNull RelativeLayout widgetRoot) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.imgIcon = imgIcon;
        this.lyLocation = lyLocation;
        this.lyMaxMin = lyMaxMin;
        this.lyProgress = lyProgress;
        this.progressBar = progressBar;
        this.tvLocation = tvLocation;
        this.tvMaxTemp = tvMaxTemp;
        this.tvMinTemp = tvMinTemp;
        this.tvTemp = tvTemp;
        this.tvWeatherDesc = tvWeatherDesc;
        this.widgetRoot = widgetRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Widget2x2RoundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater builds no layout params for the root, so layout_
        // attributes on the XML root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Widget2x2RoundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind
        // requires. When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.widget_2x2_round_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Widget2x2RoundPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from btn_refresh to widget_root, and each failure records the id and breaks
        // out here. For example, if tv_location and tv_temp are both missing, the block stops at
        // tv_location (the seventh lookup) and only that id is reported.
        missingId: {
            ImageView btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
            if (btnRefresh == null) {
                id = R.id.btn_refresh;
                break missingId;
            }
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.img_icon);
            if (imgIcon == null) {
                id = R.id.img_icon;
                break missingId;
            }
            LinearLayout lyLocation = ViewBindings.findChildViewById(rootView, R.id.ly_location);
            if (lyLocation == null) {
                id = R.id.ly_location;
                break missingId;
            }
            LinearLayout lyMaxMin = ViewBindings.findChildViewById(rootView, R.id.ly_max_min);
            if (lyMaxMin == null) {
                id = R.id.ly_max_min;
                break missingId;
            }
            FrameLayout lyProgress = ViewBindings.findChildViewById(rootView, R.id.ly_progress);
            if (lyProgress == null) {
                id = R.id.ly_progress;
                break missingId;
            }
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }
            TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
            if (tvLocation == null) {
                id = R.id.tv_location;
                break missingId;
            }
            TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, R.id.tv_max_temp);
            if (tvMaxTemp == null) {
                id = R.id.tv_max_temp;
                break missingId;
            }
            TextView tvMinTemp = ViewBindings.findChildViewById(rootView, R.id.tv_min_temp);
            if (tvMinTemp == null) {
                id = R.id.tv_min_temp;
                break missingId;
            }
            TextView tvTemp = ViewBindings.findChildViewById(rootView, R.id.tv_temp);
            if (tvTemp == null) {
                id = R.id.tv_temp;
                break missingId;
            }
            TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, R.id.tv_weather_desc);
            if (tvWeatherDesc == null) {
                id = R.id.tv_weather_desc;
                break missingId;
            }
            RelativeLayout widgetRoot = ViewBindings.findChildViewById(rootView, R.id.widget_root);
            if (widgetRoot == null) {
                id = R.id.widget_root;
                break missingId;
            }
            // Reached only when all twelve lookups succeed. The FrameLayout cast then throws
            // ClassCastException if the bound root is of another type.
            return new Widget2x2RoundPreviewBinding((FrameLayout) rootView, btnRefresh, imgIcon,
                    lyLocation, lyMaxMin, lyProgress, progressBar, tvLocation, tvMaxTemp, tvMinTemp,
                    tvTemp, tvWeatherDesc, widgetRoot);
        }
        // getResourceName turns the recorded int id into its full resource name, so the message
        // names the missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
