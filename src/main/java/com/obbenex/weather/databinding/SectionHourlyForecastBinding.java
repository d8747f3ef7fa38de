/*
 * Gives typed access to the views of the section_hourly_forecast layout: its root FrameLayout and
 * one TextView. Both inflate overloads inflate the layout detached and hand the root to bind,
 * which can also be called directly on a view inflated elsewhere. bind looks up tv_title by id and
 * is the only place instances are built, so every field is set once and is never null.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

// Binding cho section_hourly_forecast.xml
public final class SectionHourlyForecastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root FrameLayout twice; the
     * layout's root is itself this view and is never searched for.
     */
    @NonNull
    public final FrameLayout lyRoot;

    @NonNull
    public final TextView tvTitle;

    private SectionHourlyForecastBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout lyRoot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.lyRoot = lyRoot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.section_hourly_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionHourlyForecastBinding bind(@NonNull View rootView) {
        FrameLayout lyRoot = (FrameLayout) rootView;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        // A missing tv_title throws at once with the id's full resource name, rather than yielding
        // a binding with a null field.
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }

        return new SectionHourlyForecastBinding(lyRoot, lyRoot, tvTitle);
    }
}
