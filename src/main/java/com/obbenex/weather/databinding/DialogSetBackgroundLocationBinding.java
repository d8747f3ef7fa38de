/*
 * Exposes the no and ok buttons and a description text of the dialog_set_background_location
 * layout, on a MaterialCardView root, as typed fields. inflate inflates the layout and passes the
 * root to bind. bind looks up btn_no, btn_ok and tv_desc_2 in that order and throws on the first
 * one absent.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogSetBackgroundLocationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView tvDesc2;

  /**
   * Callers cannot call this directly; bind supplies it only with views it has already found.
   */
  private DialogSetBackgroundLocationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnNo, @NonNull MaterialButton btnOk, @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and always false for attaching, so the
    // card comes back unattached. A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_background_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetBackgroundLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The field is tvDesc2 but the ID searched is tv_desc_2; an absent view is reported under
      // the ID name.
      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      return new DialogSetBackgroundLocationBinding((MaterialCardView) rootView, btnNo, btnOk,
          tvDesc2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
