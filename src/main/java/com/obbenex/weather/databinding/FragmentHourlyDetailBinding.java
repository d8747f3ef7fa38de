/*
 * Gives typed access to the root and four child views of the fragment_hourly_detail layout. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each child id in a
 * fixed order and creates the holder only when every lookup succeeds, so a binding always refers
 * to one complete view tree.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

/**
 * Provides type-safe access to views in {@code fragment_hourly_detail.xml}.
 */
public final class FragmentHourlyDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final AppCompatTextView tvWeatherDesc;

    private FragmentHourlyDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imgIcon,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTemp,
            @NonNull AppCompatTextView tvWeatherDesc) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.recyclerView = recyclerView;
        this.tvTemp = tvTemp;
        this.tvWeatherDesc = tvWeatherDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHourlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHourlyDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToParent forced to false, so parent only supplies
        // layout params and the inflated root is what gets returned. When asked, the root is added
        // to parent afterwards, so parent must not be null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_hourly_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHourlyDetailBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up right now, so the exception at the end names the
        // first view that is missing. For example, if img_icon is found but recycler_view is not,
        // the message shows the resource name of recycler_view.
        int id = R.id.img_icon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.tv_temp;
                TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
                if (tvTemp != null) {
                    id = R.id.tv_weather_desc;
                    AppCompatTextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
                    if (tvWeatherDesc != null) {
                        return new FragmentHourlyDetailBinding(
                                (ConstraintLayout) rootView, imgIcon, recyclerView, tvTemp, tvWeatherDesc);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the id left in id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
