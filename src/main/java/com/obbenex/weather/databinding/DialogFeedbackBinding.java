/*
 * Gives typed access to the feedback dialog layout, whose FrameLayout root holds two
 * MaterialButtons, a close image, two description texts and a Lottie animation view. inflate loads
 * the layout and passes the root to bind. bind finds the six children in a fixed order and throws
 * on the first one missing. DialogGoPlayBinding looks up the same six ids with the same view types
 * and order, so the two layouts differ only in their resource files.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFeedbackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The field name follows the view id btn_cancle exactly. Renaming one without the other would
     * make the lookup in bind use a different id.
     */
    @NonNull
    public final MaterialButton btnCancle;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvDesc2;

    /**
     * Bound as LottieAnimationView, so the view with id view_anim in the layout must be that class
     * or a subclass. Any other type would fail at the lookup's cast rather than return null.
     */
    @NonNull
    public final LottieAnimationView viewAnim;

    private DialogFeedbackBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton btnCancle, @NonNull ImageView btnClose,
            @NonNull MaterialButton btnOk, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
            @NonNull LottieAnimationView viewAnim) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.viewAnim = viewAnim;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no layout params from any container. The caller places it
        // afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call so the returned view is the FrameLayout root, not
        // the parent. The parent still contributes layout params, and attaching happens below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // Lookup order runs from btn_cancle through view_anim. With two views missing, for
            // example btn_ok and view_anim, only btn_ok is reported, because the first break ends
            // the block.
            id = R.id.btn_cancle;
            MaterialButton btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.view_anim;
            LottieAnimationView viewAnim = ViewBindings.findChildViewById(rootView, id);
            if (viewAnim == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if bind is handed a view of
            // another class.
            return new DialogFeedbackBinding((FrameLayout) rootView, btnCancle, btnClose, btnOk,
                    tvDesc1, tvDesc2, viewAnim);
        }
        // Built only after a break, from the id of the failed lookup. A missing tv_desc_2 yields
        // the fixed message followed by its full resource name, in the form package:id/tv_desc_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
