/*
 * Gives typed access to the background-location tip dialog, whose MaterialCardView root holds two
 * buttons, three dot images and six text views. inflate loads the layout and passes the root to
 * bind. bind resolves all eleven children in a fixed order, stopping at the first that is absent
 * and throwing with that view's resource name. Once built, the binding keeps every view in a final
 * field, so callers can fill in titles, step texts and button handlers without looking anything up
 * again.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogBackgroundLocationTipBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnNo;

    @NonNull
    public final MaterialButton btnOk;

    /**
     * The three dot images are separate fields, each bound to its own numbered id rather than
     * collected into an array, so code that uses them addresses each by name.
     */
    @NonNull
    public final ImageView dot1;

    @NonNull
    public final ImageView dot2;

    @NonNull
    public final ImageView dot3;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvLocationStep;

    /**
     * The step texts follow the same pattern as the dots: one field per numbered id, from
     * tv_step_1 to tv_step_3.
     */
    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root plus eleven children, in the same order bind finds them. Only bind calls it,
     * after every lookup has succeeded.
     */
    private DialogBackgroundLocationTipBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton btnNo, @NonNull MaterialButton btnOk, @NonNull ImageView dot1,
            @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull TextView tvDesc1,
            @NonNull TextView tvLocationStep, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
            @NonNull TextView tvStep3, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnOk = btnOk;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.tvDesc1 = tvDesc1;
        this.tvLocationStep = tvLocationStep;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBackgroundLocationTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the card unattached and without parent layout params, which fits showing it as
        // dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBackgroundLocationTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach is always off so that the card itself comes back rather than
        // the parent. The parent, when given, still decides the layout params, and addView
        // attaches afterwards if asked.
        View root = inflater.inflate(R.layout.dialog_background_location_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBackgroundLocationTipBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // The lookups run from btn_no to tv_title, and the first null one decides the reported
            // id. For example, if dot_1 is found but dot_2 is not, the checks for dot_3 and the
            // six text views never run.
            id = R.id.btn_no;
            MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dot_1;
            ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot_2;
            ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot_3;
            ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            // tv_location_step is checked between the first description and the numbered steps.
            // Reordering these blocks changes which id is reported when several views are missing
            // at once, but not whether binding succeeds.
            id = R.id.tv_location_step;
            TextView tvLocationStep = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationStep == null) {
                break missingId;
            }

            id = R.id.tv_step_1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tv_step_2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tv_step_3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException rather than the missing-view exception if
            // the supplied view is not a MaterialCardView.
            return new DialogBackgroundLocationTipBinding((MaterialCardView) rootView, btnNo, btnOk,
                    dot1, dot2, dot3, tvDesc1, tvLocationStep, tvStep1, tvStep2, tvStep3, tvTitle);
        }
        // id still holds the failed lookup when a break lands here. getResourceName turns it into
        // the full name, such as package:id/tv_step_2, which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
