/*
 * Gives typed, final references to the 30 views of the cell_social_career_goat layout, and static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in the library's inflateInternal or bind with this layout id. The ViewDataBinding
 * subclass the library creates then fills the fields through the protected constructor. The class
 * holds no variables and binds no values, so whoever holds the binding must set text, images and
 * progress on the fields directly.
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
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;

public abstract class CellSocialCareerGoatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout PointsTotal;

  @NonNull
  public final View divider7;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCurrentCareerStatus;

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
  public final HorizontalProgressBar pointsProgressBar;

  @NonNull
  public final HorizontalProgressBarBackground pointsProgressBarBG;

  @NonNull
  public final TextView txtCurrentMonth;

  @NonNull
  public final TextView txtCurrentPercentage;

  @NonNull
  public final TextView txtCurrentTitle;

  @NonNull
  public final TextView txtCurrentTopPercent;

  @NonNull
  public final TextView txtDaysRemaining;

  @NonNull
  public final TextView txtMaxValue;

  @NonNull
  public final TextView txtMinValue;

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
  public final TextView txtNextTopPercent;

  @NonNull
  public final TextView txtPastMonths;

  @NonNull
  public final TextView txtProgress;

  /**
   * Parameters are positional and several neighbours share a type (five ImageViews, three
   * ConstraintLayouts for the months), so a swapped argument in the subclass call would still
   * compile but wire the wrong view. _localFieldCount goes to ViewDataBinding, which sizes its
   * observable-field tracking from it.
   */
  protected CellSocialCareerGoatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout PointsTotal, View divider7, ConstraintLayout headerLayout,
      ImageView imgCurrentCareerStatus, ImageView imgMonth1Status, ImageView imgMonth2Status,
      ImageView imgMonth3Status, ImageView imgNextCareerStatus, ConstraintLayout month1Layout,
      ConstraintLayout month2Layout, ConstraintLayout month3Layout,
      HorizontalProgressBar pointsProgressBar, HorizontalProgressBarBackground pointsProgressBarBG,
      TextView txtCurrentMonth, TextView txtCurrentPercentage, TextView txtCurrentTitle,
      TextView txtCurrentTopPercent, TextView txtDaysRemaining, TextView txtMaxValue,
      TextView txtMinValue, TextView txtMonth1, TextView txtMonth1Status, TextView txtMonth2,
      TextView txtMonth2Status, TextView txtMonth3, TextView txtMonth3Status, TextView txtNextTitle,
      TextView txtNextTopPercent, TextView txtPastMonths, TextView txtProgress) {
    // The base part is built first and keeps the component and root before any view field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.PointsTotal = PointsTotal;
    this.divider7 = divider7;
    this.headerLayout = headerLayout;
    this.imgCurrentCareerStatus = imgCurrentCareerStatus;
    this.imgMonth1Status = imgMonth1Status;
    this.imgMonth2Status = imgMonth2Status;
    this.imgMonth3Status = imgMonth3Status;
    this.imgNextCareerStatus = imgNextCareerStatus;
    this.month1Layout = month1Layout;
    this.month2Layout = month2Layout;
    this.month3Layout = month3Layout;
    this.pointsProgressBar = pointsProgressBar;
    this.pointsProgressBarBG = pointsProgressBarBG;
    this.txtCurrentMonth = txtCurrentMonth;
    this.txtCurrentPercentage = txtCurrentPercentage;
    this.txtCurrentTitle = txtCurrentTitle;
    this.txtCurrentTopPercent = txtCurrentTopPercent;
    this.txtDaysRemaining = txtDaysRemaining;
    this.txtMaxValue = txtMaxValue;
    this.txtMinValue = txtMinValue;
    this.txtMonth1 = txtMonth1;
    this.txtMonth1Status = txtMonth1Status;
    this.txtMonth2 = txtMonth2;
    this.txtMonth2Status = txtMonth2Status;
    this.txtMonth3 = txtMonth3;
    this.txtMonth3Status = txtMonth3Status;
    this.txtNextTitle = txtNextTitle;
    this.txtNextTopPercent = txtNextTopPercent;
    this.txtPastMonths = txtPastMonths;
    this.txtProgress = txtProgress;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one has been set.
   */
  @NonNull
  public static CellSocialCareerGoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads that take no component.
   */
  @NonNull
  @Deprecated
  public static CellSocialCareerGoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the new view is not
    // added. For example, inflate(inflater, parent, false) returns a view sized for parent that
    // the caller must add itself.
    return ViewDataBinding.<CellSocialCareerGoatBinding>inflateInternal(inflater, R.layout.cell_social_career_goat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater applies none of the root element's layout_
   * attributes as layout params.
   */
  @NonNull
  public static CellSocialCareerGoatBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSocialCareerGoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false yield a detached view.
    return ViewDataBinding.<CellSocialCareerGoatBinding>inflateInternal(inflater, R.layout.cell_social_career_goat, null, false, component);
  }

  public static CellSocialCareerGoatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellSocialCareerGoatBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a ViewDataBinding, hence the cast to this type.
    return (CellSocialCareerGoatBinding)bind(component, view, R.layout.cell_social_career_goat);
  }
}
