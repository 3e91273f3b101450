/*
 * Holds typed references to every view of the cell_zones_barchart layout. These are a root card
 * and a parent layout, then five zone rows named warmup, fitness, endurance, hardcore and red
 * line, each with a layout, a background, a progress container and name, percent and value texts,
 * and finally a lock layout with an unlock message. The abstract class only stores what its
 * constructor is handed, and a concrete subclass supplies the views. Every static inflate and bind
 * method routes to ViewDataBinding with R.layout.cell_zones_barchart. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class CellZonesBarchartBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the implementation fills it from binding slot 0 and clears its tag
   * after construction.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout enduranceZoneBG;

  @NonNull
  public final ConstraintLayout enduranceZoneLayout;

  @NonNull
  public final ConstraintLayout enduranceZoneProgress;

  @NonNull
  public final ConstraintLayout fitnessZoneBG;

  @NonNull
  public final ConstraintLayout fitnessZoneLayout;

  @NonNull
  public final ConstraintLayout fitnessZoneProgress;

  @NonNull
  public final ConstraintLayout hardcoreZoneBG;

  @NonNull
  public final ConstraintLayout hardcoreZoneLayout;

  @NonNull
  public final ConstraintLayout hardcoreZoneProgress;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout redLineZoneBG;

  @NonNull
  public final ConstraintLayout redLineZoneLayout;

  @NonNull
  public final ConstraintLayout redLineZoneProgress;

  @NonNull
  public final TextView txtEnduranceZoneName;

  @NonNull
  public final TextView txtEnduranceZonePercent;

  @NonNull
  public final AppCompatTextView txtEnduranceZoneValue;

  @NonNull
  public final TextView txtFitnessZoneName;

  @NonNull
  public final TextView txtFitnessZonePercent;

  @NonNull
  public final AppCompatTextView txtFitnessZoneValue;

  @NonNull
  public final TextView txtHardcoreZoneName;

  @NonNull
  public final TextView txtHardcoreZonePercent;

  @NonNull
  public final AppCompatTextView txtHardcoreZoneValue;

  @NonNull
  public final TextView txtRedLineZoneName;

  @NonNull
  public final TextView txtRedLineZonePercent;

  @NonNull
  public final AppCompatTextView txtRedLineZoneValue;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtWarmupZoneName;

  @NonNull
  public final TextView txtWarmupZonePercent;

  @NonNull
  public final AppCompatTextView txtWarmupZoneValue;

  @NonNull
  public final ConstraintLayout warmupZoneBG;

  @NonNull
  public final ConstraintLayout warmupZoneLayout;

  @NonNull
  public final ConstraintLayout warmupZoneProgress;

  /**
   * Every argument is positional and many share the type ConstraintLayout or TextView, so a
   * swapped pair still compiles but wires the wrong view to a field. The implementation passes 0
   * for _localFieldCount because the layout observes no fields.
   */
  protected CellZonesBarchartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout enduranceZoneBG, ConstraintLayout enduranceZoneLayout,
      ConstraintLayout enduranceZoneProgress, ConstraintLayout fitnessZoneBG,
      ConstraintLayout fitnessZoneLayout, ConstraintLayout fitnessZoneProgress,
      ConstraintLayout hardcoreZoneBG, ConstraintLayout hardcoreZoneLayout,
      ConstraintLayout hardcoreZoneProgress, ConstraintLayout lockLayout,
      ConstraintLayout parentLayout, ConstraintLayout redLineZoneBG,
      ConstraintLayout redLineZoneLayout, ConstraintLayout redLineZoneProgress,
      TextView txtEnduranceZoneName, TextView txtEnduranceZonePercent,
      AppCompatTextView txtEnduranceZoneValue, TextView txtFitnessZoneName,
      TextView txtFitnessZonePercent, AppCompatTextView txtFitnessZoneValue,
      TextView txtHardcoreZoneName, TextView txtHardcoreZonePercent,
      AppCompatTextView txtHardcoreZoneValue, TextView txtRedLineZoneName,
      TextView txtRedLineZonePercent, AppCompatTextView txtRedLineZoneValue,
      TextView txtUnlockMessage, TextView txtWarmupZoneName, TextView txtWarmupZonePercent,
      AppCompatTextView txtWarmupZoneValue, ConstraintLayout warmupZoneBG,
      ConstraintLayout warmupZoneLayout, ConstraintLayout warmupZoneProgress) {
    // Must come first; the base class records the component, the root view and the local field
    // count before any field is read.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.enduranceZoneBG = enduranceZoneBG;
    this.enduranceZoneLayout = enduranceZoneLayout;
    this.enduranceZoneProgress = enduranceZoneProgress;
    this.fitnessZoneBG = fitnessZoneBG;
    this.fitnessZoneLayout = fitnessZoneLayout;
    this.fitnessZoneProgress = fitnessZoneProgress;
    this.hardcoreZoneBG = hardcoreZoneBG;
    this.hardcoreZoneLayout = hardcoreZoneLayout;
    this.hardcoreZoneProgress = hardcoreZoneProgress;
    this.lockLayout = lockLayout;
    this.parentLayout = parentLayout;
    this.redLineZoneBG = redLineZoneBG;
    this.redLineZoneLayout = redLineZoneLayout;
    this.redLineZoneProgress = redLineZoneProgress;
    this.txtEnduranceZoneName = txtEnduranceZoneName;
    this.txtEnduranceZonePercent = txtEnduranceZonePercent;
    this.txtEnduranceZoneValue = txtEnduranceZoneValue;
    this.txtFitnessZoneName = txtFitnessZoneName;
    this.txtFitnessZonePercent = txtFitnessZonePercent;
    this.txtFitnessZoneValue = txtFitnessZoneValue;
    this.txtHardcoreZoneName = txtHardcoreZoneName;
    this.txtHardcoreZonePercent = txtHardcoreZonePercent;
    this.txtHardcoreZoneValue = txtHardcoreZoneValue;
    this.txtRedLineZoneName = txtRedLineZoneName;
    this.txtRedLineZonePercent = txtRedLineZonePercent;
    this.txtRedLineZoneValue = txtRedLineZoneValue;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtWarmupZoneName = txtWarmupZoneName;
    this.txtWarmupZonePercent = txtWarmupZonePercent;
    this.txtWarmupZoneValue = txtWarmupZoneValue;
    this.warmupZoneBG = warmupZoneBG;
    this.warmupZoneLayout = warmupZoneLayout;
    this.warmupZoneProgress = warmupZoneProgress;
  }

  /**
   * Same as the four-argument form with the process-wide default component, so callers that set
   * none need not pass one.
   */
  @NonNull
  public static CellZonesBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellZonesBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it; with attachToRoot true the new view is added to root, otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<CellZonesBarchartBinding>inflateInternal(inflater, R.layout.cell_zones_barchart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static CellZonesBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellZonesBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout_ attributes of the layout's root are
    // not resolved against any parent until the view is added somewhere.
    return ViewDataBinding.<CellZonesBarchartBinding>inflateInternal(inflater, R.layout.cell_zones_barchart, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static CellZonesBarchartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellZonesBarchartBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind looks up the binding for the given layout id. The cast relies on the view
    // having been inflated from cell_zones_barchart.
    return (CellZonesBarchartBinding)bind(component, view, R.layout.cell_zones_barchart);
  }
}
