/*
 * Gives typed access to the eighteen views of the widget_3x2_round_preview layout below its root
 * FrameLayout: five ImageViews, a LinearLayout, a FrameLayout, a ProgressBar, nine TextViews and a
 * RelativeLayout. Callers get an instance either from an inflate overload, which inflates detached
 * and ends in bind, or from bind on a view inflated elsewhere. bind looks the children up by id in
 * alphabetical order of field name, stops at the first one absent and throws with that id's
 * resource name. The private constructor only stores what bind found, so every field is non-null
 * and fixed.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

// Binding cho widget_3x2_round_preview.xml
public final class Widget3x2RoundPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnRefresh;

    /**
     * Every ImageView field here is required; bind fails if any of the five ids is absent under
     * the root.
     */
    @NonNull
    public final ImageView imgHumidity;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgPrecip;

    @NonNull
    public final ImageView imgWind;

    @NonNull
    public final LinearLayout lyMaxMin;

    @NonNull
    public final FrameLayout lyProgress;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The nine TextView fields are resolved by id only, so the layout decides which view each
     * refers to; the binding itself never writes any text.
     */
    @NonNull
    public final TextView tvHumidityValue;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMaxTemp;

    @NonNull
    public final TextView tvMinTemp;

    @NonNull
    public final TextView tvPrecipValue;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvWeatherDesc;

    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindValue;

    /**
     * A RelativeLayout found by id under the FrameLayout root, so it is not the view that
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout widgetRoot;

    /**
     * Arguments arrive in the same order as bind's lookups. With nine TextViews among them,
     * swapping two would still compile but bind the wrong views, so keep both orders in step when
     * adding a child.
     */
    private Widget3x2RoundPreviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnRefresh, @NonNull ImageView imgHumidity,
            @NonNull ImageView imgIcon, @NonNull ImageView imgPrecip,
            @NonNull ImageView imgWind, @NonNull LinearLayout lyMaxMin,
            @NonNull FrameLayout lyProgress, @NonNull ProgressBar progressBar,
            @NonNull TextView tvHumidityValue, @NonNull TextView tvLocation,
            @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp,
            @NonNull TextView tvPrecipValue, @NonNull TextView tvTemp,
            @NonNull TextView tvWeatherDesc, @NonNull TextView tvWindDirection,
            @NonNull TextView tvWindValue, @NonNull RelativeLayout widgetRoot) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.imgHumidity = imgHumidity;
        this.imgIcon = imgIcon;
        this.imgPrecip = imgPrecip;
        this.imgWind = imgWind;
        this.lyMaxMin = lyMaxMin;
        this.lyProgress = lyProgress;
        this.progressBar = progressBar;
        this.tvHumidityValue = tvHumidityValue;
        this.tvLocation = tvLocation;
        this.tvMaxTemp = tvMaxTemp;
        this.tvMinTemp = tvMinTemp;
        this.tvPrecipValue = tvPrecipValue;
        this.tvTemp = tvTemp;
        this.tvWeatherDesc = tvWeatherDesc;
        this.tvWindDirection = tvWindDirection;
        this.tvWindValue = tvWindValue;
        this.widgetRoot = widgetRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Widget3x2RoundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no ViewGroup to generate layout params from, so
        // layout_ attributes on the layout root are ignored for the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Widget3x2RoundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this layout's root rather than
        // the parent, which is what bind must receive. The parent still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.widget_3x2_round_preview, parent, false);
        // Attaching happens here rather than in the inflater. This line dereferences parent, so
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Widget3x2RoundPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup writes its id to id and breaks out of this block, so later lookups
        // are skipped and control falls to the throw after it. For example, if img_precip and
        // tv_wind_value are both missing, the fourth lookup stops the block and only img_precip is
        // named.
        missingId: {
            ImageView btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
            if (btnRefresh == null) {
                id = R.id.btn_refresh;
                break missingId;
            }
            ImageView imgHumidity = ViewBindings.findChildViewById(rootView, R.id.img_humidity);
            if (imgHumidity == null) {
                id = R.id.img_humidity;
                break missingId;
            }
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.img_icon);
            if (imgIcon == null) {
                id = R.id.img_icon;
                break missingId;
            }
            ImageView imgPrecip = ViewBindings.findChildViewById(rootView, R.id.img_precip);
            if (imgPrecip == null) {
                id = R.id.img_precip;
                break missingId;
            }
            ImageView imgWind = ViewBindings.findChildViewById(rootView, R.id.img_wind);
            if (imgWind == null) {
                id = R.id.img_wind;
                break missingId;
            }
            LinearLayout lyMaxMin = ViewBindings.findChildViewById(rootView, R.id.ly_max_min);
            if (lyMaxMin == null) {
                id = R.id.ly_max_min;
                break missingId;
            }
            FrameLayout lyProgress = ViewBindings.findChildViewById(rootView, R.id.ly_progress);
            if (lyProgress == null) {
                id = R.id.ly_progress;
                break missingId;
            }
            // progressBar and lyProgress are distinct lookups, so each needs its own id under the
            // root.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }
            TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, R.id.tv_humidity_value);
            if (tvHumidityValue == null) {
                id = R.id.tv_humidity_value;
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
            TextView tvPrecipValue = ViewBindings.findChildViewById(rootView, R.id.tv_precip_value);
            if (tvPrecipValue == null) {
                id = R.id.tv_precip_value;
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
            TextView tvWindDirection = ViewBindings.findChildViewById(rootView, R.id.tv_wind_direction);
            if (tvWindDirection == null) {
                id = R.id.tv_wind_direction;
                break missingId;
            }
            // tv_wind_value and widget_root are the last two checks, so a layout missing only
            // these still runs all sixteen earlier lookups first.
            TextView tvWindValue = ViewBindings.findChildViewById(rootView, R.id.tv_wind_value);
            if (tvWindValue == null) {
                id = R.id.tv_wind_value;
                break missingId;
            }
            RelativeLayout widgetRoot = ViewBindings.findChildViewById(rootView, R.id.widget_root);
            if (widgetRoot == null) {
                id = R.id.widget_root;
                break missingId;
            }
            // Reached only after all eighteen lookups succeed. The FrameLayout cast then throws
            // ClassCastException if the root has another type, so a wrong root type is reported
            // only after any missing children.
            return new Widget3x2RoundPreviewBinding((FrameLayout) rootView, btnRefresh, imgHumidity,
                    imgIcon, imgPrecip, imgWind, lyMaxMin, lyProgress, progressBar, tvHumidityValue,
                    tvLocation, tvMaxTemp, tvMinTemp, tvPrecipValue, tvTemp, tvWeatherDesc,
                    tvWindDirection, tvWindValue, widgetRoot);
        }
        // The recorded int id is turned into its full resource name for the message. The exception
        // is a NullPointerException even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
