/*
 * Gives typed access to the go-play dialog layout, whose FrameLayout root holds cancel and OK
 * MaterialButtons, a close image, two description texts and a Lottie animation view. inflate loads
 * the layout and hands the root to bind. bind checks six child ids in turn and returns a binding
 * only when all are present; otherwise it throws naming the first absent one. Its ids and field
 * types match DialogFeedbackBinding one for one, but each class inflates its own layout resource.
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

public final class DialogGoPlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The spelling btn_cancle is carried from the view id into the field name. Code elsewhere
     * refers to this field by that spelling.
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
     * The view found under view_anim must be a LottieAnimationView. A different class fails with a
     * cast error instead of producing a null.
     */
    @NonNull
    public final LottieAnimationView viewAnim;

    /**
     * Private, so a DialogGoPlayBinding exists only when bind has found every child. The six
     * fields are never null.
     */
    private DialogGoPlayBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancle,
            @NonNull ImageView btnClose, @NonNull MaterialButton btnOk, @NonNull TextView tvDesc1,
            @NonNull TextView tvDesc2, @NonNull LottieAnimationView viewAnim) {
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
    public static DialogGoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Suits callers that install the root themselves, for example as dialog content, because
        // it returns a detached view without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is kept from attaching so that it hands back the layout's FrameLayout
        // rather than the parent. The parent argument still sets the root's layout params, and the
        // explicit addView follows when requested.
        View root = inflater.inflate(R.layout.dialog_go_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoPlayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // The six blocks share one id variable. Each assigns id before its lookup, so when a
            // break happens, id names exactly the view that was not found.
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

            // A root that is not a FrameLayout throws ClassCastException here, after all child
            // lookups have already passed.
            return new DialogGoPlayBinding((FrameLayout) rootView, btnCancle, btnClose, btnOk,
                    tvDesc1, tvDesc2, viewAnim);
        }
        // Reached only by a break. If btn_close is missing, for instance, btn_cancle has been
        // found, the later four lookups are skipped, and the message ends with btn_close's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
