/*
 * Gives typed access to the notification-apply dialog layout, whose RelativeLayout root holds an
 * apply button, a close image and a RatioImageView preview. inflate loads the layout and forwards
 * the root to bind. bind looks up the three children and builds the binding only when all are
 * present. The root is exposed twice: privately through getRoot and publicly as lyRoot. Both refer
 * to the same RelativeLayout object.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;
import com.weather.live.customview.RatioImageView;

public final class DialogApplyNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnApply;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RatioImageView imgPreview;

    /**
     * Same object as rootView. bind fills it from the root itself rather than by a child lookup.
     */
    @NonNull
    public final RelativeLayout lyRoot;

    /**
     * Receives the root twice, once as rootView and once as lyRoot. Both arguments are the same
     * view in every call bind makes.
     */
    private DialogApplyNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton btnApply, @NonNull ImageView btnClose,
            @NonNull RatioImageView imgPreview, @NonNull RelativeLayout lyRoot) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClose = btnClose;
        this.imgPreview = imgPreview;
        this.lyRoot = lyRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogApplyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout params. The caller must add it to a
        // container or dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApplyNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the inflated root and not the parent, which
        // bind needs. The parent only shapes the layout params, and the explicit addView below
        // attaches when requested.
        View root = inflater.inflate(R.layout.dialog_apply_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogApplyNotificationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.btn_apply;
            MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.img_preview;
            RatioImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            // No id lookup is done for this view because it is the root. The child search would
            // not return the view it starts from, so the root is simply cast and reused.
            RelativeLayout lyRoot = (RelativeLayout) rootView;

            return new DialogApplyNotificationBinding((RelativeLayout) rootView, btnApply, btnClose,
                    imgPreview, lyRoot);
        }
        // Only a failed lookup leads here. The lyRoot cast cannot send control here; it throws
        // ClassCastException directly if the root is not a RelativeLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
