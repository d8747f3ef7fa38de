/*
 * Binds the item_nociyifation2 layout, whose root is a LinearLayout, and keeps final references to
 * one ImageView and three TextViews from it. Both inflate overloads produce the view hierarchy and
 * then delegate to bind. bind looks the children up in the order img_noti_hours_icon,
 * tv_hourly_am, tv_hourly_time, tv_precip and returns an instance only when all four exist.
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

public final class ItemNociyifation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotiHoursIcon;

  @NonNull
  public final TextView tvHourlyAm;

  @NonNull
  public final TextView tvHourlyTime;

  @NonNull
  public final TextView tvPrecip;

  private ItemNociyifation2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNotiHoursIcon, @NonNull TextView tvHourlyAm,
      @NonNull TextView tvHourlyTime, @NonNull TextView tvPrecip) {
    this.rootView = rootView;
    this.imgNotiHoursIcon = imgNotiHoursIcon;
    this.tvHourlyAm = tvHourlyAm;
    this.tvHourlyTime = tvHourlyTime;
    this.tvPrecip = tvPrecip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNociyifation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout_* attributes on the root are not applied until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNociyifation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_nociyifation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNociyifation2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. For example, if tv_hourly_time is absent,
    // the break leaves id equal to R.id.tv_hourly_time and the message names that view.
    missingId: {
      id = R.id.img_noti_hours_icon;
      ImageView imgNotiHoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNotiHoursIcon == null) {
        break missingId;
      }

      id = R.id.tv_hourly_am;
      TextView tvHourlyAm = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyAm == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time;
      TextView tvHourlyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTime == null) {
        break missingId;
      }

      id = R.id.tv_precip;
      TextView tvPrecip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecip == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a LinearLayout.
      return new ItemNociyifation2Binding((LinearLayout) rootView, imgNotiHoursIcon, tvHourlyAm,
          tvHourlyTime, tvPrecip);
    }
    // getResourceName turns the integer id into "package:id/name" so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
