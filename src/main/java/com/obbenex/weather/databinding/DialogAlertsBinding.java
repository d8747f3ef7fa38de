/*
 * Gives typed access to the alerts dialog layout: a ConstraintLayout root with a close image, a
 * RecyclerView and a title text. inflate loads the layout and hands the root to bind. bind finds
 * the three children in a fixed order and throws on the first one it cannot find. Callers then use
 * the public fields directly and getRoot for the view to show, so no further lookups are needed
 * after binding.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class DialogAlertsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance, and every field it receives has
     * already been checked for null.
     */
    private DialogAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload suits cases where the caller sets up the dialog content itself, because
        // the root is returned without layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root instead of the parent.
        // The parent only supplies layout params, and addView below does the attaching when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if bind is handed a view that is not a
            // ConstraintLayout.
            return new DialogAlertsBinding((ConstraintLayout) rootView, btnClose, recyclerView,
                    tvTitle);
        }
        // id holds the last id tried, which is the missing one. For example, if btn_close is found
        // but recycler_view is not, tv_title is never looked up and the message names
        // recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
