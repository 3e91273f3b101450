/*
 * Exposes each identified child view of the cell_social_career_status_no_workouts layout as a
 * final field on a data binding object, and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the object the library returns
 * is cast to this type. The class has no variable setters, so callers read the view fields and set
 * their contents directly.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * Abstract, so instances come only from the factories below, which return whatever subclass the
 * data binding library resolves for this layout id.
 */
public abstract class CellSocialCareerStatusNoWorkoutsBinding extends ViewDataBinding {
  @NonNull
  public final View divider7;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgMonth1Status;

  @NonNull
  public final ImageView imgMonth2Status;

  @NonNull
  public final ImageView imgMonth3Status;

  @NonNull
  public final ImageView imgNextCareerStatus;

  @NonNull
  public final ConstraintLayout month1Layout;

  @NonNull
  public final ConstraintLayout month2Layout;

  @NonNull
  public final ConstraintLayout month3Layout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtCurrentMonth;

  @NonNull
  public final TextView txtMonth1;

  @NonNull
  public final TextView txtMonth1Status;

  @NonNull
  public final TextView txtMonth2;

  @NonNull
  public final TextView txtMonth2Status;

  @NonNull
  public final TextView txtMonth3;

  @NonNull
  public final TextView txtMonth3Status;

  @NonNull
  public final TextView txtNextTitle;

  @NonNull
  public final TextView txtPastMonths;

  /**
   * Receives views the subclass has already located and stores them unchanged; _localFieldCount,
   * the number of observed fields the binding tracks, goes straight to ViewDataBinding.
   */
  protected CellSocialCareerStatusNoWorkoutsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider7, ConstraintLayout headerLayout, ImageView imgMonth1Status,
      ImageView imgMonth2Status, ImageView imgMonth3Status, ImageView imgNextCareerStatus,
      ConstraintLayout month1Layout, ConstraintLayout month2Layout, ConstraintLayout month3Layout,
      TextView textView3, TextView txtCurrentMonth, TextView txtMonth1, TextView txtMonth1Status,
      TextView txtMonth2, TextView txtMonth2Status, TextView txtMonth3, TextView txtMonth3Status,
      TextView txtNextTitle, TextView txtPastMonths) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider7 = divider7;
    this.headerLayout = headerLayout;
    this.imgMonth1Status = imgMonth1Status;
    this.imgMonth2Status = imgMonth2Status;
    this.imgMonth3Status = imgMonth3Status;
    this.imgNextCareerStatus = imgNextCareerStatus;
    this.month1Layout = month1Layout;
    this.month2Layout = month2Layout;
    this.month3Layout = month3Layout;
    this.textView3 = textView3;
    this.txtCurrentMonth = txtCurrentMonth;
    this.txtMonth1 = txtMonth1;
    this.txtMonth1Status = txtMonth1Status;
    this.txtMonth2 = txtMonth2;
    this.txtMonth2Status = txtMonth2Status;
    this.txtMonth3 = txtMonth3;
    this.txtMonth3Status = txtMonth3Status;
    this.txtNextTitle = txtNextTitle;
    this.txtPastMonths = txtPastMonths;
  }

  /**
   * Uses the default binding component; root supplies layout parameters for the new view, and
   * attachToRoot decides whether the view is also added to root.
   */
  @NonNull
  public static CellSocialCareerStatusNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSocialCareerStatusNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Letting the library inflate returns the binding for the new root rather than a bare View.
    return ViewDataBinding.<CellSocialCareerStatusNoWorkoutsBinding>inflateInternal(inflater, R.layout.cell_social_career_status_no_workouts, root, attachToRoot, component);
  }

  @NonNull
  public static CellSocialCareerStatusNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSocialCareerStatusNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the layout parameters declared on the XML root are dropped
    // until the view is added to a container.
    return ViewDataBinding.<CellSocialCareerStatusNoWorkoutsBinding>inflateInternal(inflater, R.layout.cell_social_career_status_no_workouts, null, false, component);
  }

  public static CellSocialCareerStatusNoWorkoutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellSocialCareerStatusNoWorkoutsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view already carries a binding, the library returns that one instead of building
    // another; the cast depends on the layout id matching this class.
    return (CellSocialCareerStatusNoWorkoutsBinding)bind(component, view, R.layout.cell_social_career_status_no_workouts);
  }
}
