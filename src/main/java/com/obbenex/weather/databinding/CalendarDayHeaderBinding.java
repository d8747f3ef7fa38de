/*
 * Binds the calendar_day_header layout, a LinearLayout root with one required TextView child. Both
 * inflate overloads build the tree from the layout resource and pass it to bind. bind returns the
 * holder if tv_calendar_header is found and otherwise throws a NullPointerException naming that
 * id.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

public final class CalendarDayHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCalendarHeader;

  private CalendarDayHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCalendarHeader) {
    this.rootView = rootView;
    this.tvCalendarHeader = tvCalendarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root reaches bind; when attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.calendar_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_calendar_header;
      TextView tvCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, not the
      // missing-view error.
      return new CalendarDayHeaderBinding((LinearLayout) rootView, tvCalendarHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
