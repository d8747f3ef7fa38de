/*
 * Gives typed access to the views of the daily tab layout, whose root is a LinearLayout holding an
 * icon and two text views. Either inflate overload loads the layout and passes the new root to
 * bind. bind finds the three children once and keeps them in final fields, and it can also be
 * called on a view inflated elsewhere. A missing child stops construction with an exception, so
 * any instance that exists holds all three views.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class CustomTabDailyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTime;

    private CustomTabDailyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
            @NonNull TextView tvTemp, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTabDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always switched off here so that the inflater returns the inflated root
        // rather than the parent. The parent is still passed so that its layout params apply to
        // the root, and attaching is done by hand on the next lines when asked for.
        View root = inflater.inflate(R.layout.custom_tab_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTabDailyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new CustomTabDailyBinding((LinearLayout) rootView, imgIcon, tvTemp, tvTime);
        }
        // Reached only through a break, with id still set to the lookup that failed. For example,
        // if tv_temp is absent, the message ends with that id's full resource name, in the form
        // package:id/tv_temp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
