/*
 * Gives typed access to the location options dialog layout, whose FrameLayout root holds two
 * LinearLayout rows and two text views. inflate loads the layout and passes the root to bind. bind
 * resolves the four children in order and throws with the resource name of the first one missing.
 * Callers use the rows and texts through the public fields, and getRoot gives the view to display.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class DialogLocationOptsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound as LinearLayout, so the view with this id must be a LinearLayout, which callers can
     * use as a whole row rather than only its text.
     */
    @NonNull
    public final LinearLayout lyGoto;

    /**
     * The field name mirrors the id ly_nocation as written, so the two must change together.
     */
    @NonNull
    public final LinearLayout lyNocation;

    @NonNull
    public final TextView tvGoto;

    @NonNull
    public final TextView tvNotification;

    private DialogLocationOptsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lyGoto,
            @NonNull LinearLayout lyNocation, @NonNull TextView tvGoto,
            @NonNull TextView tvNotification) {
        this.rootView = rootView;
        this.lyGoto = lyGoto;
        this.lyNocation = lyNocation;
        this.tvGoto = tvGoto;
        this.tvNotification = tvNotification;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationOptsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the root detached and without layout params from a container, leaving placement
        // to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationOptsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the inflater returns this layout's root, not the parent. The
        // parent only supplies layout params when given, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.dialog_location_opts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationOptsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // The rows are checked before the texts. With ly_goto and tv_goto both absent, the
            // message names ly_goto, because the first failed lookup ends the block.
            id = R.id.ly_goto;
            LinearLayout lyGoto = ViewBindings.findChildViewById(rootView, id);
            if (lyGoto == null) {
                break missingId;
            }

            id = R.id.ly_nocation;
            LinearLayout lyNocation = ViewBindings.findChildViewById(rootView, id);
            if (lyNocation == null) {
                break missingId;
            }

            id = R.id.tv_goto;
            TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
            if (tvGoto == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other view class throws ClassCastException
            // here, not the missing-view exception.
            return new DialogLocationOptsBinding((FrameLayout) rootView, lyGoto, lyNocation, tvGoto,
                    tvNotification);
        }
        // id still holds the lookup that failed. A missing tv_notification gives the fixed message
        // followed by its full resource name, in the form package:id/tv_notification.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
