/*
 * Binds the views of the fragment_daily_calendar layout, whose root is a RelativeLayout, to typed
 * fields. inflate creates the view tree and passes its root to bind. bind looks up each child by
 * id in order and throws on the first one missing, naming it. Only a fully resolved set of views
 * reaches the private constructor.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.weather.live.customview.calendar.CalendarView;

public final class FragmentDailyCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike some other bindings, no public field exposes the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGet45day;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout legendLayout;

  /**
   * First of seven legend TextViews, legendText1 to legendText7. bind finds each by its own id
   * under the root rather than through legendLayout.
   */
  @NonNull
  public final TextView legendText1;

  @NonNull
  public final TextView legendText2;

  @NonNull
  public final TextView legendText3;

  @NonNull
  public final TextView legendText4;

  @NonNull
  public final TextView legendText5;

  @NonNull
  public final TextView legendText6;

  @NonNull
  public final TextView legendText7;

  /**
   * Private and called only from bind after all lookups succeed, so no field here is null.
   */
  private FragmentDailyCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGet45day, @NonNull CalendarView calendarView,
      @NonNull LinearLayout legendLayout, @NonNull TextView legendText1,
      @NonNull TextView legendText2, @NonNull TextView legendText3, @NonNull TextView legendText4,
      @NonNull TextView legendText5, @NonNull TextView legendText6,
      @NonNull TextView legendText7) {
    this.rootView = rootView;
    this.btnGet45day = btnGet45day;
    this.calendarView = calendarView;
    this.legendLayout = legendLayout;
    this.legendText1 = legendText1;
    this.legendText2 = legendText2;
    this.legendText3 = legendText3;
    this.legendText4 = legendText4;
    this.legendText5 = legendText5;
    this.legendText6 = legendText6;
    this.legendText7 = legendText7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root for bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_daily_calendar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup returning null breaks out here to the throw, with id naming that view; for
    // example, if legendText3 is absent, legendText4 to legendText7 are never looked up.
    missingId: {
      id = R.id.btn_get_45day;
      TextView btnGet45day = ViewBindings.findChildViewById(rootView, id);
      if (btnGet45day == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // CalendarView is the class imported from com.weather.live.customview.calendar, not
      // android.widget.CalendarView; a view of another class under calendar_view makes this
      // assignment throw ClassCastException.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.legendText1;
      TextView legendText1 = ViewBindings.findChildViewById(rootView, id);
      if (legendText1 == null) {
        break missingId;
      }

      id = R.id.legendText2;
      TextView legendText2 = ViewBindings.findChildViewById(rootView, id);
      if (legendText2 == null) {
        break missingId;
      }

      id = R.id.legendText3;
      TextView legendText3 = ViewBindings.findChildViewById(rootView, id);
      if (legendText3 == null) {
        break missingId;
      }

      id = R.id.legendText4;
      TextView legendText4 = ViewBindings.findChildViewById(rootView, id);
      if (legendText4 == null) {
        break missingId;
      }

      id = R.id.legendText5;
      TextView legendText5 = ViewBindings.findChildViewById(rootView, id);
      if (legendText5 == null) {
        break missingId;
      }

      id = R.id.legendText6;
      TextView legendText6 = ViewBindings.findChildViewById(rootView, id);
      if (legendText6 == null) {
        break missingId;
      }

      id = R.id.legendText7;
      TextView legendText7 = ViewBindings.findChildViewById(rootView, id);
      if (legendText7 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentDailyCalendarBinding((RelativeLayout) rootView, btnGet45day, calendarView,
          legendLayout, legendText1, legendText2, legendText3, legendText4, legendText5,
          legendText6, legendText7);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
