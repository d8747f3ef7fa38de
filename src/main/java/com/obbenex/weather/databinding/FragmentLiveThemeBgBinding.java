/*
 * Gives typed access to the layered background views of the fragment_live_theme_bg layout: a
 * shadow view, two plain images, two blurred images and the FrameLayouts that hold them. The
 * inflate overloads create the tree and pass it to bind. bind finds all eight children by id in a
 * fixed order and builds the binding only if every one exists. Unlike some sibling bindings,
 * lyRoot here is a descendant found by id, not the root cast.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

/**
 * Provides type-safe access to views in {@code fragment_live_theme_bg.xml}.
 */
public final class FragmentLiveThemeBgBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to that type when constructing the binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as plain View, so any view type carrying bg_shadow satisfies the lookup.
     */
    @NonNull
    public final View bgShadow;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final ImageView imageBg1;

    @NonNull
    public final ImageView imageBgBlur;

    @NonNull
    public final ImageView imageBgBlur1;

    @NonNull
    public final FrameLayout lyImage;

    @NonNull
    public final FrameLayout lyImage1;

    /**
     * Found by the ly_root id among the root's descendants, so it is a different object from
     * getRoot().
     */
    @NonNull
    public final FrameLayout lyRoot;

    private FragmentLiveThemeBgBinding(
            @NonNull FrameLayout rootView,
            @NonNull View bgShadow,
            @NonNull ImageView imageBg,
            @NonNull ImageView imageBg1,
            @NonNull ImageView imageBgBlur,
            @NonNull ImageView imageBgBlur1,
            @NonNull FrameLayout lyImage,
            @NonNull FrameLayout lyImage1,
            @NonNull FrameLayout lyRoot) {
        this.rootView = rootView;
        this.bgShadow = bgShadow;
        this.imageBg = imageBg;
        this.imageBg1 = imageBg1;
        this.imageBgBlur = imageBgBlur;
        this.imageBgBlur1 = imageBgBlur1;
        this.lyImage = lyImage;
        this.lyImage1 = lyImage1;
        this.lyRoot = lyRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveThemeBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveThemeBgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is forced to false so the inflated root is returned and parent only
        // provides layout params; the manual addView needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_theme_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveThemeBgBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so a failure reports the first missing view in this order.
        // For example, if image_bg_blur is found but image_bg_blur_1 is not, the message names
        // image_bg_blur_1.
        int id = R.id.bg_shadow;
        View bgShadow = ViewBindings.findChildViewById(rootView, id);
        if (bgShadow != null) {
            id = R.id.image_bg;
            ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
            if (imageBg != null) {
                id = R.id.image_bg_1;
                ImageView imageBg1 = ViewBindings.findChildViewById(rootView, id);
                if (imageBg1 != null) {
                    id = R.id.image_bg_blur;
                    ImageView imageBgBlur = ViewBindings.findChildViewById(rootView, id);
                    if (imageBgBlur != null) {
                        id = R.id.image_bg_blur_1;
                        ImageView imageBgBlur1 = ViewBindings.findChildViewById(rootView, id);
                        if (imageBgBlur1 != null) {
                            id = R.id.ly_image;
                            FrameLayout lyImage = ViewBindings.findChildViewById(rootView, id);
                            if (lyImage != null) {
                                id = R.id.ly_image_1;
                                FrameLayout lyImage1 = ViewBindings.findChildViewById(rootView, id);
                                if (lyImage1 != null) {
                                    id = R.id.ly_root;
                                    FrameLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
                                    if (lyRoot != null) {
                                        // The root is cast to FrameLayout only here, after all
                                        // eight lookups succeed, so a wrongly typed root fails
                                        // last, with ClassCastException.
                                        return new FragmentLiveThemeBgBinding(
                                                (FrameLayout) rootView,
                                                bgShadow,
                                                imageBg,
                                                imageBg1,
                                                imageBgBlur,
                                                imageBgBlur1,
                                                lyImage,
                                                lyImage1,
                                                lyRoot);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the id left in id into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
