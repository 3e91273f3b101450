/*
 * Declares the public view fields and the static factories for the cell_bia_linechart data-binding
 * layout: a line chart, title, value and change texts with indicator images, a secondary value
 * block, goal set and reset controls, a details area, and a lock area with an unlock message. The
 * class is abstract, and its factories get instances from ViewDataBinding.inflateInternal and the
 * inherited bind, keyed by this layout id, rather than by calling a constructor. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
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
import com.github.mikephil.charting.charts.LineChart;

public abstract class CellBiaLinechartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ImageView imgResetGoal;

  @NonNull
  public final ImageView imgSecondaryValueChange;

  @NonNull
  public final ImageView imgValueChange;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout resetGoalLayout;

  @NonNull
  public final ConstraintLayout secondaryValueLayout;

  @NonNull
  public final ConstraintLayout setGoalLayout;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtGoal;

  @NonNull
  public final TextView txtGoalValue;

  @NonNull
  public final TextView txtResetGoal;

  @NonNull
  public final TextView txtSecondaryValue;

  @NonNull
  public final TextView txtSecondaryValueChange;

  @NonNull
  public final TextView txtSetGoal;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final TextView txtValueChange;

  @NonNull
  public final ConstraintLayout valueLayout;

  /**
   * Protected, so only subclasses call it. The first three arguments are passed unchanged to the
   * ViewDataBinding constructor, and the remaining ones are stored once in the final view fields.
   */
  protected CellBiaLinechartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout detailsLayout, ImageView imgResetGoal, ImageView imgSecondaryValueChange,
      ImageView imgValueChange, LineChart linechart, ConstraintLayout lockLayout,
      ConstraintLayout parentLayout, ConstraintLayout resetGoalLayout,
      ConstraintLayout secondaryValueLayout, ConstraintLayout setGoalLayout, TextView txtDetails,
      TextView txtGoal, TextView txtGoalValue, TextView txtResetGoal, TextView txtSecondaryValue,
      TextView txtSecondaryValueChange, TextView txtSetGoal, TextView txtTitle,
      TextView txtUnlockMessage, TextView txtValue, TextView txtValueChange,
      ConstraintLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsLayout = detailsLayout;
    this.imgResetGoal = imgResetGoal;
    this.imgSecondaryValueChange = imgSecondaryValueChange;
    this.imgValueChange = imgValueChange;
    this.linechart = linechart;
    this.lockLayout = lockLayout;
    this.parentLayout = parentLayout;
    this.resetGoalLayout = resetGoalLayout;
    this.secondaryValueLayout = secondaryValueLayout;
    this.setGoalLayout = setGoalLayout;
    this.txtDetails = txtDetails;
    this.txtGoal = txtGoal;
    this.txtGoalValue = txtGoalValue;
    this.txtResetGoal = txtResetGoal;
    this.txtSecondaryValue = txtSecondaryValue;
    this.txtSecondaryValueChange = txtSecondaryValueChange;
    this.txtSetGoal = txtSetGoal;
    this.txtTitle = txtTitle;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtValue = txtValue;
    this.txtValueChange = txtValueChange;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static CellBiaLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBiaLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding is built, and the explicit type argument returns it as
    // this class without a separate cast.
    return ViewDataBinding.<CellBiaLinechartBinding>inflateInternal(inflater, R.layout.cell_bia_linechart, root, attachToRoot, component);
  }

  @NonNull
  public static CellBiaLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBiaLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root detached and without layout params from a container.
    return ViewDataBinding.<CellBiaLinechartBinding>inflateInternal(inflater, R.layout.cell_bia_linechart, null, false, component);
  }

  @NonNull
  public static CellBiaLinechartBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBiaLinechartBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is given the component, the view and this layout id, and its result is
    // cast to this class before it is returned.
    return (CellBiaLinechartBinding)bind(component, view, R.layout.cell_bia_linechart);
  }
}
