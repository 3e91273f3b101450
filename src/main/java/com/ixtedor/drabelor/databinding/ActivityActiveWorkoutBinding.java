/*
 * Declares the typed view fields for the activity_active_workout layout plus one bindable
 * variable, an ActiveWorkoutViewModel held in mWorkoutModel. A concrete subclass passes every view
 * to the protected constructor and implements setWorkoutModel, while getWorkoutModel just returns
 * the stored reference, so it is null until a model is set. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with the activity_active_workout
 * layout id, or from the bind overloads, which reuse a view already inflated from that layout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel;

public abstract class ActivityActiveWorkoutBinding extends ViewDataBinding {
  /**
   * Each view field is final, set once in the constructor, and annotated NonNull, so callers may
   * use it without a null check.
   */
  @NonNull
  public final ConstraintLayout activeWorkoutButtons;

  @NonNull
  public final ConstraintLayout activeWorkoutInfo;

  @NonNull
  public final ConstraintLayout activeWorkoutLayout;

  @NonNull
  public final ViewPager2 activeWorkoutViewPager;

  /**
   * The three button fields are AppCompatTextView rather than Button, so clicks go through the
   * plain View listener API.
   */
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView btnStartPause;

  @NonNull
  public final AppCompatTextView btnStop;

  @NonNull
  public final ConstraintLayout chronoClockLayout;

  /**
   * Chronometer is the platform widget that shows elapsed time from a base set with setBase;
   * nothing here starts or stops it.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout countDownLayout;

  @NonNull
  public final ConstraintLayout darkOverlay;

  /**
   * The dot fields are declared in alphabetical order (Five, Four, One, Three, Two), not numeric
   * order, and the constructor parameters follow that same order, so positional arguments must
   * match it.
   */
  @NonNull
  public final ImageView dotFive;

  @NonNull
  public final ImageView dotFour;

  @NonNull
  public final ImageView dotOne;

  @NonNull
  public final ImageView dotThree;

  @NonNull
  public final ImageView dotTwo;

  @NonNull
  public final ImageView imgFastForward;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMusic;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRewind;

  @NonNull
  public final ImageView imgSettings;

  /**
   * The metric labels come in title and value pairs for the center, left and right positions.
   */
  @NonNull
  public final AppCompatTextView lblMetricCenterTitle;

  @NonNull
  public final AppCompatTextView lblMetricCenterValue;

  @NonNull
  public final AppCompatTextView lblMetricLeftTitle;

  @NonNull
  public final AppCompatTextView lblMetricLeftValue;

  @NonNull
  public final AppCompatTextView lblMetricRightTitle;

  @NonNull
  public final AppCompatTextView lblMetricRightValue;

  @NonNull
  public final ConstraintLayout mediaControls;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final ConstraintLayout tabDotContainer;

  @NonNull
  public final ConstraintLayout tabDots;

  @NonNull
  public final ConstraintLayout toolBarConstrainLayout;

  @NonNull
  public final TextView txtClockTime;

  @NonNull
  public final AppCompatTextView txtCountDownNumber;

  @NonNull
  public final AppCompatTextView txtUnlock;

  @Bindable
  protected ActiveWorkoutViewModel mWorkoutModel;

  /**
   * Parameters arrive in the same alphabetical order as the fields and each is assigned to the
   * field of the same name; swapping two arguments of the same type would still compile but bind
   * the wrong view.
   */
  protected ActivityActiveWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activeWorkoutButtons, ConstraintLayout activeWorkoutInfo,
      ConstraintLayout activeWorkoutLayout, ViewPager2 activeWorkoutViewPager,
      AppCompatTextView btnClose, AppCompatTextView btnStartPause, AppCompatTextView btnStop,
      ConstraintLayout chronoClockLayout, Chronometer chronometer, ConstraintLayout countDownLayout,
      ConstraintLayout darkOverlay, ImageView dotFive, ImageView dotFour, ImageView dotOne,
      ImageView dotThree, ImageView dotTwo, ImageView imgFastForward, ImageView imgLock,
      ImageView imgMusic, ImageView imgPlay, ImageView imgRewind, ImageView imgSettings,
      AppCompatTextView lblMetricCenterTitle, AppCompatTextView lblMetricCenterValue,
      AppCompatTextView lblMetricLeftTitle, AppCompatTextView lblMetricLeftValue,
      AppCompatTextView lblMetricRightTitle, AppCompatTextView lblMetricRightValue,
      ConstraintLayout mediaControls, ProgressBar sensorProgressCircle,
      ConstraintLayout sensorProgressLayout, ConstraintLayout tabDotContainer,
      ConstraintLayout tabDots, ConstraintLayout toolBarConstrainLayout, TextView txtClockTime,
      AppCompatTextView txtCountDownNumber, AppCompatTextView txtUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeWorkoutButtons = activeWorkoutButtons;
    this.activeWorkoutInfo = activeWorkoutInfo;
    this.activeWorkoutLayout = activeWorkoutLayout;
    this.activeWorkoutViewPager = activeWorkoutViewPager;
    this.btnClose = btnClose;
    this.btnStartPause = btnStartPause;
    this.btnStop = btnStop;
    this.chronoClockLayout = chronoClockLayout;
    this.chronometer = chronometer;
    this.countDownLayout = countDownLayout;
    this.darkOverlay = darkOverlay;
    this.dotFive = dotFive;
    this.dotFour = dotFour;
    this.dotOne = dotOne;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
    this.imgFastForward = imgFastForward;
    this.imgLock = imgLock;
    this.imgMusic = imgMusic;
    this.imgPlay = imgPlay;
    this.imgRewind = imgRewind;
    this.imgSettings = imgSettings;
    this.lblMetricCenterTitle = lblMetricCenterTitle;
    this.lblMetricCenterValue = lblMetricCenterValue;
    this.lblMetricLeftTitle = lblMetricLeftTitle;
    this.lblMetricLeftValue = lblMetricLeftValue;
    this.lblMetricRightTitle = lblMetricRightTitle;
    this.lblMetricRightValue = lblMetricRightValue;
    this.mediaControls = mediaControls;
    this.sensorProgressCircle = sensorProgressCircle;
    this.sensorProgressLayout = sensorProgressLayout;
    this.tabDotContainer = tabDotContainer;
    this.tabDots = tabDots;
    this.toolBarConstrainLayout = toolBarConstrainLayout;
    this.txtClockTime = txtClockTime;
    this.txtCountDownNumber = txtCountDownNumber;
    this.txtUnlock = txtUnlock;
  }

  /**
   * The subclass decides how a new model is stored and applied; the parameter is Nullable, so null
   * is an accepted value.
   */
  public abstract void setWorkoutModel(@Nullable ActiveWorkoutViewModel workoutModel);

  @Nullable
  public ActiveWorkoutViewModel getWorkoutModel() {
    return mWorkoutModel;
  }

  @NonNull
  public static ActivityActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is also added to root; the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for the activity_active_workout layout id using the
    // deprecated component argument.
    return ViewDataBinding.<ActivityActiveWorkoutBinding>inflateInternal(inflater, R.layout.activity_active_workout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root view gets no layout params from a
    // parent and the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityActiveWorkoutBinding>inflateInternal(inflater, R.layout.activity_active_workout, null, false, component);
  }

  public static ActivityActiveWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_active_workout; the layout id tells
    // the library which binding to build.
    return (ActivityActiveWorkoutBinding)bind(component, view, R.layout.activity_active_workout);
  }
}
