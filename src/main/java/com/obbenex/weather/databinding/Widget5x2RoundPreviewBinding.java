/*
 * Gives typed access to the nine views of the widget_5x2_round_preview layout below its root
 * FrameLayout: one ImageView, two LinearLayouts, five TextViews and a RelativeLayout. The inflate
 * overloads inflate detached, optionally add the view to a parent and then call bind; bind may
 * also be used on a view inflated elsewhere. bind resolves the children by id in a fixed order and
 * throws, naming the first missing id. As a result, every instance has all fields set and
 * non-null.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

// Binding cho widget_5x2_round_preview.xml
public final class Widget5x2RoundPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Typed LinearLayout, so the view with id ly_hourly_container must be a LinearLayout or a
     * subclass. Otherwise the assignment from the generic lookup throws ClassCastException.
     */
    @NonNull
    public final LinearLayout lyHourlyContainer;

    @NonNull
    public final LinearLayout lyMaxMin;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMaxTemp;

    @NonNull
    public final TextView tvMinTemp;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvWeatherDesc;

    @NonNull
    public final RelativeLayout widgetRoot;

    /**
     * Private and called only from bind, with arguments in the same order as its lookups. Five of
     * them are TextViews, so swapping two would compile yet wire the wrong fields.
     */
    private Widget5x2RoundPreviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgIcon, @NonNull LinearLayout lyHourlyContainer,
            @NonNull LinearLayout lyMaxMin, @NonNull TextView tvLocation,
            @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp, @NonNull TextView tvTemp,
            @NonNull TextView tvWeatherDesc, @NonNull RelativeLayout widgetRoot) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.lyHourlyContainer = lyHourlyContainer;
        this.lyMaxMin = lyMaxMin;
        this.tvLocation = tvLocation;
        this.tvMaxTemp = tvMaxTemp;
        this.tvMinTemp = tvMinTemp;
        this.tvTemp = tvTemp;
        this.tvWeatherDesc = tvWeatherDesc;
        this.widgetRoot = widgetRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Widget5x2RoundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Widget5x2RoundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root for bind. The parent,
        // when given, still supplies layout params, and with attachToParent true it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.widget_5x2_round_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Widget5x2RoundPreviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup stores its id and leaves this labeled block at once. For example, if
        // tv_min_temp is missing, img_icon through tv_max_temp succeed and the sixth lookup fails.
        // The message then names tv_min_temp even if tv_temp is missing too.
        missingId: {
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.img_icon);
            if (imgIcon == null) {
                id = R.id.img_icon;
                break missingId;
            }
            LinearLayout lyHourlyContainer = ViewBindings.findChildViewById(rootView, R.id.ly_hourly_container);
            if (lyHourlyContainer == null) {
                id = R.id.ly_hourly_container;
                break missingId;
            }
            LinearLayout lyMaxMin = ViewBindings.findChildViewById(rootView, R.id.ly_max_min);
            if (lyMaxMin == null) {
                id = R.id.ly_max_min;
                break missingId;
            }
            TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
            if (tvLocation == null) {
                id = R.id.tv_location;
                break missingId;
            }
            TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, R.id.tv_max_temp);
            if (tvMaxTemp == null) {
                id = R.id.tv_max_temp;
                break missingId;
            }
            TextView tvMinTemp = ViewBindings.findChildViewById(rootView, R.id.tv_min_temp);
            if (tvMinTemp == null) {
                id = R.id.tv_min_temp;
                break missingId;
            }
            TextView tvTemp = ViewBindings.findChildViewById(rootView, R.id.tv_temp);
            if (tvTemp == null) {
                id = R.id.tv_temp;
                break missingId;
            }
            TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, R.id.tv_weather_desc);
            if (tvWeatherDesc == null) {
                id = R.id.tv_weather_desc;
                break missingId;
            }
            RelativeLayout widgetRoot = ViewBindings.findChildViewById(rootView, R.id.widget_root);
            if (widgetRoot == null) {
                id = R.id.widget_root;
                break missingId;
            }
            // Reached only when all nine lookups succeed. The FrameLayout cast throws
            // ClassCastException if the bound root has another type.
            return new Widget5x2RoundPreviewBinding((FrameLayout) rootView, imgIcon,
                    lyHourlyContainer, lyMaxMin, tvLocation, tvMaxTemp, tvMinTemp, tvTemp,
                    tvWeatherDesc, widgetRoot);
        }
        // Reachable only through a break, so id is always assigned here; it is turned into the
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
