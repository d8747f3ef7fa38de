/*
 * Binds the fragment_intro layout, whose root element is itself a ViewPager2. No child lookups are
 * needed, so bind only checks and casts the root. The inflate overloads create the tree and
 * delegate to bind.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obbenex.weather.R;

import java.util.Objects;

/**
 * Provides type-safe access to views in {@code fragment_intro.xml}.
 * <p>
 * The root view is itself the {@link ViewPager2}.
 */
public final class FragmentIntroBinding implements ViewBinding {
    @NonNull
    private final ViewPager2 rootView;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentIntroBinding(
            @NonNull ViewPager2 rootView,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the pager itself; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The root is cast once and stored as both rootView and viewPager, so getRoot() and
        // viewPager are the same object. A root of another type fails with ClassCastException
        // instead of a missing-view message.
        ViewPager2 viewPager = (ViewPager2) rootView;
        return new FragmentIntroBinding(viewPager, viewPager);
    }
}
