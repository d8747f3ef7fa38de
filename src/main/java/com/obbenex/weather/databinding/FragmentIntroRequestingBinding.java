/*
 * Binds the fragment_intro_requesting layout and exposes only its root, with no child views held.
 * The inflate overloads create the tree and delegate to bind.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbenex.weather.R;

import java.util.Objects;

/**
 * Provides type-safe access to views in {@code fragment_intro_requesting.xml}.
 * <p>
 * {@link #bind(View)} returns a binding with only the root accessor.
 */
public final class FragmentIntroRequestingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentIntroRequestingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroRequestingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroRequestingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the layout root itself is returned; parent must be
        // non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_intro_requesting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroRequestingBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException named rootView. A root that is not a
        // ConstraintLayout fails on the cast that follows, and no child ids are checked at all.
        Objects.requireNonNull(rootView, "rootView");
        return new FragmentIntroRequestingBinding((ConstraintLayout) rootView);
    }
}
