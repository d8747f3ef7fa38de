/*
 * Gives typed access to the three required children of the style_icons layout below its
 * ConstraintLayout root. Both inflate overloads inflate detached and pass the root to bind. bind
 * looks each child up by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

// Binding cho style_icons.xml
public final class StyleIconsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whatever view class carries click_view in the layout is accepted
     * without a narrowing cast.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView imgSelectedFlag;

    @NonNull
    public final RecyclerView recyclerViewIcon;

    private StyleIconsBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
            @NonNull ImageView imgSelectedFlag, @NonNull RecyclerView recyclerViewIcon) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgSelectedFlag = imgSelectedFlag;
        this.recyclerViewIcon = recyclerViewIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleIconsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs. The
        // parent only supplies layout params, and the view is added by hand below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.style_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleIconsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup stores its id and breaks out of this labeled block, skipping the later
        // lookups. For example, if both img_selected_flag and recycler_view_icon are missing, only
        // img_selected_flag is reported, because it is checked first.
        missingId: {
            View clickView = ViewBindings.findChildViewById(rootView, R.id.click_view);
            if (clickView == null) {
                id = R.id.click_view;
                break missingId;
            }
            ImageView imgSelectedFlag = ViewBindings.findChildViewById(rootView, R.id.img_selected_flag);
            if (imgSelectedFlag == null) {
                id = R.id.img_selected_flag;
                break missingId;
            }
            RecyclerView recyclerViewIcon = ViewBindings.findChildViewById(rootView, R.id.recycler_view_icon);
            if (recyclerViewIcon == null) {
                id = R.id.recycler_view_icon;
                break missingId;
            }
            // The ConstraintLayout cast runs only after all three children are found, so a missing
            // child is reported before a wrong root type would be.
            return new StyleIconsBinding((ConstraintLayout) rootView, clickView, imgSelectedFlag, recyclerViewIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
