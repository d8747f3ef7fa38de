/*
 * Gives typed access to the views of the activity_minute_forecast layout, including a
 * TimeProgressBar and a list, on a ConstraintLayout root. Construction runs inflate, then bind,
 * then the private constructor. bind checks all nine child IDs in declaration order and stops at
 * the first absent one. ViewBindingUtil reaches either inflate overload by reflection through its
 * name and parameter types, so those must stay unchanged.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.weather.live.customview.TimeProgressBar;

public final class ActivityMinuteForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView imgIcon;

  /**
   * TimeProgressBar comes from outside the androidx and Material packages. The layout must declare
   * a view of this class at minute_cast_view, or the assignment from findChildViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final TimeProgressBar minuteCastView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPhrase;

  @NonNull
  public final TextView tvPrecipDes;

  @NonNull
  public final TextView tvRealFeel;

  @NonNull
  public final TextView tvTemp;

  /**
   * Only bind calls this, after confirming none of the nine views is null.
   */
  private ActivityMinuteForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBg, @NonNull ImageView imgIcon,
      @NonNull TimeProgressBar minuteCastView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPhrase, @NonNull TextView tvPrecipDes,
      @NonNull TextView tvRealFeel, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.frameBg = frameBg;
    this.imgIcon = imgIcon;
    this.minuteCastView = minuteCastView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvPhrase = tvPhrase;
    this.tvPrecipDes = tvPrecipDes;
    this.tvRealFeel = tvRealFeel;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinuteForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and its
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinuteForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout parameters
    // while still returning the root itself, which bind needs. attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.activity_minute_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinuteForecastBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id still holding the ID just searched, so the message
    // below names that view. For example, if tv_phrase is absent the block exits there and
    // tv_precip_des onward are never searched.
    missingId: {
      id = R.id.frame_bg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.minute_cast_view;
      TimeProgressBar minuteCastView = ViewBindings.findChildViewById(rootView, id);
      if (minuteCastView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_phrase;
      TextView tvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrase == null) {
        break missingId;
      }

      id = R.id.tv_precip_des;
      TextView tvPrecipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipDes == null) {
        break missingId;
      }

      id = R.id.tv_real_feel;
      TextView tvRealFeel = ViewBindings.findChildViewById(rootView, id);
      if (tvRealFeel == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      return new ActivityMinuteForecastBinding((ConstraintLayout) rootView, frameBg, imgIcon,
          minuteCastView, recyclerView, toolbar, tvPhrase, tvPrecipDes, tvRealFeel, tvTemp);
    }
    // Turns the numeric ID back into its package:type/entry resource name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
