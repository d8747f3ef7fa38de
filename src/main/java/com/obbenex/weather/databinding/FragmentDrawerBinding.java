/*
 * Binds the fragment_drawer layout, whose root is a NestedScrollView, to typed final fields, so
 * callers reach its nine image views, ten layouts and one text view without repeating id lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds all twenty
 * children by id and only then calls the private constructor, so every binding it returns has all
 * fields set. The first child it cannot find ends binding with a NullPointerException naming that
 * id. The fields never change after construction, so a binding keeps no other state.
 */
package com.obbenex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbenex.weather.R;

/**
 * Instances exist only through bind, because the constructor is private; the public fields are
 * views owned by the inflated tree and stay valid as long as that tree is in use.
 */
public final class FragmentDrawerBinding implements ViewBinding {
  /**
   * Holds the object passed to bind, cast to NestedScrollView; getRoot returns it as the view to
   * attach or return from a fragment.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final ImageView icUnitSettings;

  @NonNull
  public final ImageView iconFeedback;

  @NonNull
  public final ImageView iconIconExplain;

  @NonNull
  public final ImageView iconLocationPermission;

  @NonNull
  public final ImageView iconLyCustomize;

  @NonNull
  public final ImageView iconPrivacyPolicy;

  @NonNull
  public final ImageView iconRate;

  @NonNull
  public final RelativeLayout lyCustomize;

  @NonNull
  public final RelativeLayout lyFeedback;

  @NonNull
  public final RelativeLayout lyIconExplain;

  @NonNull
  public final RelativeLayout lyLoationManager;

  @NonNull
  public final RelativeLayout lyLocationPermission;

  @NonNull
  public final RelativeLayout lyPrivacyPolicy;

  @NonNull
  public final RelativeLayout lyRate;

  /**
   * Unlike rootView, this layout is a descendant found by the ly_root id, so it is a separate view
   * from the root even though both names suggest the top of the layout.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RelativeLayout lySetting;

  @NonNull
  public final RelativeLayout lyUnitSetting;

  @NonNull
  public final TextView tvAppName;

  private FragmentDrawerBinding(@NonNull NestedScrollView rootView, @NonNull ImageView icLocation,
      @NonNull ImageView icSettings, @NonNull ImageView icUnitSettings,
      @NonNull ImageView iconFeedback, @NonNull ImageView iconIconExplain,
      @NonNull ImageView iconLocationPermission, @NonNull ImageView iconLyCustomize,
      @NonNull ImageView iconPrivacyPolicy, @NonNull ImageView iconRate,
      @NonNull RelativeLayout lyCustomize, @NonNull RelativeLayout lyFeedback,
      @NonNull RelativeLayout lyIconExplain, @NonNull RelativeLayout lyLoationManager,
      @NonNull RelativeLayout lyLocationPermission, @NonNull RelativeLayout lyPrivacyPolicy,
      @NonNull RelativeLayout lyRate, @NonNull LinearLayout lyRoot,
      @NonNull RelativeLayout lySetting, @NonNull RelativeLayout lyUnitSetting,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.icLocation = icLocation;
    this.icSettings = icSettings;
    this.icUnitSettings = icUnitSettings;
    this.iconFeedback = iconFeedback;
    this.iconIconExplain = iconIconExplain;
    this.iconLocationPermission = iconLocationPermission;
    this.iconLyCustomize = iconLyCustomize;
    this.iconPrivacyPolicy = iconPrivacyPolicy;
    this.iconRate = iconRate;
    this.lyCustomize = lyCustomize;
    this.lyFeedback = lyFeedback;
    this.lyIconExplain = lyIconExplain;
    this.lyLoationManager = lyLoationManager;
    this.lyLocationPermission = lyLocationPermission;
    this.lyPrivacyPolicy = lyPrivacyPolicy;
    this.lyRate = lyRate;
    this.lyRoot = lyRoot;
    this.lySetting = lySetting;
    this.lyUnitSetting = lyUnitSetting;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout parameters from, so the
    // layout_ attributes on the root element are not turned into LayoutParams until something adds
    // the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams of the parent's
    // type, but attachToRoot stays false so the root view itself is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly; the view is added before binding, so a missing child throws after the root is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so the same id checks apply whether or not the
    // view was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDrawerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.ic_location;
      // findChildViewById searches the descendants of rootView, not rootView itself, so every id
      // checked here must belong to a view inside the root.
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.ic_settings;
      ImageView icSettings = ViewBindings.findChildViewById(rootView, id);
      if (icSettings == null) {
        break missingId;
      }

      id = R.id.ic_unit_settings;
      ImageView icUnitSettings = ViewBindings.findChildViewById(rootView, id);
      if (icUnitSettings == null) {
        break missingId;
      }

      id = R.id.icon_feedback;
      ImageView iconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedback == null) {
        break missingId;
      }

      id = R.id.icon_icon_explain;
      ImageView iconIconExplain = ViewBindings.findChildViewById(rootView, id);
      if (iconIconExplain == null) {
        break missingId;
      }

      id = R.id.icon_location_permission;
      ImageView iconLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (iconLocationPermission == null) {
        break missingId;
      }

      id = R.id.icon_ly_customize;
      ImageView iconLyCustomize = ViewBindings.findChildViewById(rootView, id);
      if (iconLyCustomize == null) {
        break missingId;
      }

      id = R.id.icon_privacy_policy;
      ImageView iconPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (iconPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.icon_rate;
      ImageView iconRate = ViewBindings.findChildViewById(rootView, id);
      if (iconRate == null) {
        break missingId;
      }

      id = R.id.ly_customize;
      RelativeLayout lyCustomize = ViewBindings.findChildViewById(rootView, id);
      if (lyCustomize == null) {
        break missingId;
      }

      id = R.id.ly_feedback;
      RelativeLayout lyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedback == null) {
        break missingId;
      }

      id = R.id.ly_icon_explain;
      RelativeLayout lyIconExplain = ViewBindings.findChildViewById(rootView, id);
      if (lyIconExplain == null) {
        break missingId;
      }

      id = R.id.ly_loation_manager;
      RelativeLayout lyLoationManager = ViewBindings.findChildViewById(rootView, id);
      if (lyLoationManager == null) {
        break missingId;
      }

      id = R.id.ly_location_permission;
      RelativeLayout lyLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyLocationPermission == null) {
        break missingId;
      }

      id = R.id.ly_privacy_policy;
      RelativeLayout lyPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ly_rate;
      RelativeLayout lyRate = ViewBindings.findChildViewById(rootView, id);
      if (lyRate == null) {
        break missingId;
      }

      // Checked like the other children, so a layout whose ly_root id sits on the root element
      // rather than a descendant fails here.
      id = R.id.ly_root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.ly_setting;
      RelativeLayout lySetting = ViewBindings.findChildViewById(rootView, id);
      if (lySetting == null) {
        break missingId;
      }

      id = R.id.ly_unit_setting;
      RelativeLayout lyUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (lyUnitSetting == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes only after all twenty lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragmentDrawerBinding((NestedScrollView) rootView, icLocation, icSettings,
          icUnitSettings, iconFeedback, iconIconExplain, iconLocationPermission, iconLyCustomize,
          iconPrivacyPolicy, iconRate, lyCustomize, lyFeedback, lyIconExplain, lyLoationManager,
          lyLocationPermission, lyPrivacyPolicy, lyRate, lyRoot, lySetting, lyUnitSetting,
          tvAppName);
    }
    // getResourceName gives the full package:type/entry form. For example, if the first lookup
    // fails, the message ends in com.obbenex.weather:id/ic_location.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resource name rather than returning null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
