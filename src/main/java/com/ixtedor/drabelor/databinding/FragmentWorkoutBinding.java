/*
 * Holds final references to 26 views of the fragment_workout layout: ConstraintLayout containers,
 * Space views and AppCompatTextView title or label and value pairs for metric positions named
 * top-left, top-right, middle, bottom-left and bottom-right. It also offers static methods that
 * inflate or bind that layout. The inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_workout. bind(view) reaches
 * ViewDataBinding.bind the same way. A concrete subclass supplies every view through the single
 * long constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so the same view objects stay in place
   * for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * The seven Space fields are plain views that draw nothing. They are kept only as references for
   * code that adjusts them.
   */
  @NonNull
  public final Space bottomMetricCenterSpace;

  @NonNull
  public final Space bottomSpace;

  /**
   * Each corner position has a ConstraintLayout field and a matching pair of text fields further
   * down. For example, layoutBottomLeftMetric goes with txtBottomLeftMetricTitle and
   * txtBottomLeftMetricValue.
   */
  @NonNull
  public final ConstraintLayout layoutBottomLeftMetric;

  @NonNull
  public final ConstraintLayout layoutBottomMetrics;

  @NonNull
  public final ConstraintLayout layoutBottomRightMetric;

  /**
   * The middle position pairs with txtCenterMetricLabel and txtCenterMetricValue rather than a
   * Title field.
   */
  @NonNull
  public final ConstraintLayout layoutMiddleMetric;

  @NonNull
  public final ConstraintLayout layoutTopLeftMetric;

  @NonNull
  public final ConstraintLayout layoutTopMetrics;

  @NonNull
  public final ConstraintLayout layoutTopRightMetric;

  @NonNull
  public final Space middleBottomSpace;

  @NonNull
  public final Space middleMetricBottomSpace;

  /**
   * pauseLayout is the only ConstraintLayout here whose name does not fit the metric-position
   * pattern.
   */
  @NonNull
  public final ConstraintLayout pauseLayout;

  @NonNull
  public final Space topMetricCenterSpace;

  @NonNull
  public final Space topMiddleSpace;

  @NonNull
  public final Space topSpace;

  /**
   * All ten text fields share the AppCompatTextView type, so only their order in the constructor
   * tells them apart.
   */
  @NonNull
  public final AppCompatTextView txtBottomLeftMetricTitle;

  @NonNull
  public final AppCompatTextView txtBottomLeftMetricValue;

  @NonNull
  public final AppCompatTextView txtBottomRightMetricTitle;

  @NonNull
  public final AppCompatTextView txtBottomRightMetricValue;

  @NonNull
  public final AppCompatTextView txtCenterMetricLabel;

  @NonNull
  public final AppCompatTextView txtCenterMetricValue;

  @NonNull
  public final AppCompatTextView txtTopLeftMetricTitle;

  @NonNull
  public final AppCompatTextView txtTopLeftMetricValue;

  @NonNull
  public final AppCompatTextView txtTopRightMetricTitle;

  @NonNull
  public final AppCompatTextView txtTopRightMetricValue;

  /**
   * Arguments are matched by position across 26 parameters and only four types. Swapping any two
   * of the seven Spaces, eight ConstraintLayouts or ten AppCompatTextViews compiles but wires the
   * wrong view, so a subclass must follow this order exactly.
   */
  protected FragmentWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backgroundLayout, Space bottomMetricCenterSpace, Space bottomSpace,
      ConstraintLayout layoutBottomLeftMetric, ConstraintLayout layoutBottomMetrics,
      ConstraintLayout layoutBottomRightMetric, ConstraintLayout layoutMiddleMetric,
      ConstraintLayout layoutTopLeftMetric, ConstraintLayout layoutTopMetrics,
      ConstraintLayout layoutTopRightMetric, Space middleBottomSpace, Space middleMetricBottomSpace,
      ConstraintLayout pauseLayout, Space topMetricCenterSpace, Space topMiddleSpace, Space topSpace,
      AppCompatTextView txtBottomLeftMetricTitle, AppCompatTextView txtBottomLeftMetricValue,
      AppCompatTextView txtBottomRightMetricTitle, AppCompatTextView txtBottomRightMetricValue,
      AppCompatTextView txtCenterMetricLabel, AppCompatTextView txtCenterMetricValue,
      AppCompatTextView txtTopLeftMetricTitle, AppCompatTextView txtTopLeftMetricValue,
      AppCompatTextView txtTopRightMetricTitle, AppCompatTextView txtTopRightMetricValue) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field tracking
    // by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.bottomMetricCenterSpace = bottomMetricCenterSpace;
    this.bottomSpace = bottomSpace;
    this.layoutBottomLeftMetric = layoutBottomLeftMetric;
    this.layoutBottomMetrics = layoutBottomMetrics;
    this.layoutBottomRightMetric = layoutBottomRightMetric;
    this.layoutMiddleMetric = layoutMiddleMetric;
    this.layoutTopLeftMetric = layoutTopLeftMetric;
    this.layoutTopMetrics = layoutTopMetrics;
    this.layoutTopRightMetric = layoutTopRightMetric;
    this.middleBottomSpace = middleBottomSpace;
    this.middleMetricBottomSpace = middleMetricBottomSpace;
    this.pauseLayout = pauseLayout;
    this.topMetricCenterSpace = topMetricCenterSpace;
    this.topMiddleSpace = topMiddleSpace;
    this.topSpace = topSpace;
    // Title and value fields are assigned in pairs. Keeping each pair aligned with the
    // constructor's parameter order avoids a value ending up in a title view.
    this.txtBottomLeftMetricTitle = txtBottomLeftMetricTitle;
    this.txtBottomLeftMetricValue = txtBottomLeftMetricValue;
    this.txtBottomRightMetricTitle = txtBottomRightMetricTitle;
    this.txtBottomRightMetricValue = txtBottomRightMetricValue;
    this.txtCenterMetricLabel = txtCenterMetricLabel;
    this.txtCenterMetricValue = txtCenterMetricValue;
    this.txtTopLeftMetricTitle = txtTopLeftMetricTitle;
    this.txtTopLeftMetricValue = txtTopLeftMetricValue;
    this.txtTopRightMetricTitle = txtTopRightMetricTitle;
    this.txtTopRightMetricValue = txtTopRightMetricValue;
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload accepts it as @Nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root, if given, only for layout
    // parameters.
    return ViewDataBinding.<FragmentWorkoutBinding>inflateInternal(inflater, R.layout.fragment_workout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no container layout parameters until the caller adds
    // it to one.
    return ViewDataBinding.<FragmentWorkoutBinding>inflateInternal(inflater, R.layout.fragment_workout, null, false, component);
  }

  public static FragmentWorkoutBinding bind(@NonNull View view) {
    // Binds an existing view, so nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding type for the view. The cast succeeds only if that id
    // resolves to a subclass of this class.
    return (FragmentWorkoutBinding)bind(component, view, R.layout.fragment_workout);
  }
}
