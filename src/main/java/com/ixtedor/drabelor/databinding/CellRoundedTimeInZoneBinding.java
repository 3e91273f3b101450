/*
 * Inflates or wraps the cell_rounded_time_in_zone layout and exposes its views as typed final
 * fields. Callers reach bind through inflate, or call bind directly on a view inflated elsewhere.
 * bind looks up every child ID in a fixed order and passes the results to the private constructor,
 * so any instance holds all 35 child views plus the root. A missing ID stops the lookup and raises
 * a NullPointerException naming that resource, so a partly filled binding is never returned. Each
 * of the five zone groups (endurance, fitness, hardcore, red line, warmup) has the same six views:
 * BG, Layout, Progress, Name, Percent and Value.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances exist only
 * through bind, because the constructor is private.
 */
public final class CellRoundedTimeInZoneBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is the layout's own root rather
   * than one of the looked-up children, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null on any instance, because bind only reaches the
   * constructor after every lookup has returned a view.
   */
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

  /**
   * prgCard is the only CardView in this binding. Its lookup in bind is typed as CardView, so the
   * view with this ID in the layout must be a CardView or a subclass.
   */
  @NonNull
  public final CardView prgCard;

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

  /**
   * The Value views are typed AppCompatTextView, while Name and Percent are plain TextView. If the
   * layout's view for a Value ID is not an AppCompatTextView, bind fails with a ClassCastException
   * at the assignment of that lookup.
   */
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
  public final TextView txtTitle;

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
   * Only stores references and does no checks, because bind has already rejected null lookups. The
   * argument order must match the order bind uses in its constructor call, since most parameters
   * share a type and a swap would still compile.
   */
  private CellRoundedTimeInZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enduranceZoneBG, @NonNull ConstraintLayout enduranceZoneLayout,
      @NonNull ConstraintLayout enduranceZoneProgress, @NonNull ConstraintLayout fitnessZoneBG,
      @NonNull ConstraintLayout fitnessZoneLayout, @NonNull ConstraintLayout fitnessZoneProgress,
      @NonNull ConstraintLayout hardcoreZoneBG, @NonNull ConstraintLayout hardcoreZoneLayout,
      @NonNull ConstraintLayout hardcoreZoneProgress, @NonNull ConstraintLayout lockLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull CardView prgCard,
      @NonNull ConstraintLayout redLineZoneBG, @NonNull ConstraintLayout redLineZoneLayout,
      @NonNull ConstraintLayout redLineZoneProgress, @NonNull TextView txtEnduranceZoneName,
      @NonNull TextView txtEnduranceZonePercent, @NonNull AppCompatTextView txtEnduranceZoneValue,
      @NonNull TextView txtFitnessZoneName, @NonNull TextView txtFitnessZonePercent,
      @NonNull AppCompatTextView txtFitnessZoneValue, @NonNull TextView txtHardcoreZoneName,
      @NonNull TextView txtHardcoreZonePercent, @NonNull AppCompatTextView txtHardcoreZoneValue,
      @NonNull TextView txtRedLineZoneName, @NonNull TextView txtRedLineZonePercent,
      @NonNull AppCompatTextView txtRedLineZoneValue, @NonNull TextView txtTitle,
      @NonNull TextView txtUnlockMessage, @NonNull TextView txtWarmupZoneName,
      @NonNull TextView txtWarmupZonePercent, @NonNull AppCompatTextView txtWarmupZoneValue,
      @NonNull ConstraintLayout warmupZoneBG, @NonNull ConstraintLayout warmupZoneLayout,
      @NonNull ConstraintLayout warmupZoneProgress) {
    this.rootView = rootView;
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
    this.prgCard = prgCard;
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
    this.txtTitle = txtTitle;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtWarmupZoneName = txtWarmupZoneName;
    this.txtWarmupZonePercent = txtWarmupZonePercent;
    this.txtWarmupZoneValue = txtWarmupZoneValue;
    this.warmupZoneBG = warmupZoneBG;
    this.warmupZoneLayout = warmupZoneLayout;
    this.warmupZoneProgress = warmupZoneProgress;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root gets no layout params from a parent and is not attached,
   * so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CellRoundedTimeInZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static CellRoundedTimeInZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutInflater can build matching layout params, and always passes
    // false for attaching. Attaching is done explicitly below, so that the inflated root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.cell_rounded_time_in_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the root is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy comes from this layout, including one inflated elsewhere.
   * rootView must itself be a ConstraintLayout, or the cast at the end throws a
   * ClassCastException.
   */
  @NonNull
  public static CellRoundedTimeInZoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the same error path with break, leaving
    // id set to the ID that was not found. If the block finishes without a break, all lookups
    // succeeded and the method returns from inside it.
    missingId: {
      // id is reassigned before each lookup, so it always names the view being searched for.
      // Lookups run in field order, so the first missing ID in that order is the one reported.
      id = R.id.enduranceZoneBG;
      // ViewBindings.findChildViewById returns the view with this ID under rootView, or null when
      // there is none. Its generic return type is inferred from the declared type of the local
      // variable.
      ConstraintLayout enduranceZoneBG = ViewBindings.findChildViewById(rootView, id);
      // A null here skips every remaining lookup and goes straight to the error path after the
      // block.
      if (enduranceZoneBG == null) {
        break missingId;
      }

      id = R.id.enduranceZoneLayout;
      ConstraintLayout enduranceZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (enduranceZoneLayout == null) {
        break missingId;
      }

      id = R.id.enduranceZoneProgress;
      ConstraintLayout enduranceZoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (enduranceZoneProgress == null) {
        break missingId;
      }

      id = R.id.fitnessZoneBG;
      ConstraintLayout fitnessZoneBG = ViewBindings.findChildViewById(rootView, id);
      if (fitnessZoneBG == null) {
        break missingId;
      }

      id = R.id.fitnessZoneLayout;
      ConstraintLayout fitnessZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fitnessZoneLayout == null) {
        break missingId;
      }

      id = R.id.fitnessZoneProgress;
      ConstraintLayout fitnessZoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (fitnessZoneProgress == null) {
        break missingId;
      }

      id = R.id.hardcoreZoneBG;
      ConstraintLayout hardcoreZoneBG = ViewBindings.findChildViewById(rootView, id);
      if (hardcoreZoneBG == null) {
        break missingId;
      }

      id = R.id.hardcoreZoneLayout;
      ConstraintLayout hardcoreZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (hardcoreZoneLayout == null) {
        break missingId;
      }

      id = R.id.hardcoreZoneProgress;
      ConstraintLayout hardcoreZoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (hardcoreZoneProgress == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.prgCard;
      CardView prgCard = ViewBindings.findChildViewById(rootView, id);
      if (prgCard == null) {
        break missingId;
      }

      id = R.id.redLineZoneBG;
      ConstraintLayout redLineZoneBG = ViewBindings.findChildViewById(rootView, id);
      if (redLineZoneBG == null) {
        break missingId;
      }

      id = R.id.redLineZoneLayout;
      ConstraintLayout redLineZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (redLineZoneLayout == null) {
        break missingId;
      }

      id = R.id.redLineZoneProgress;
      ConstraintLayout redLineZoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (redLineZoneProgress == null) {
        break missingId;
      }

      id = R.id.txtEnduranceZoneName;
      TextView txtEnduranceZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtEnduranceZoneName == null) {
        break missingId;
      }

      id = R.id.txtEnduranceZonePercent;
      TextView txtEnduranceZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtEnduranceZonePercent == null) {
        break missingId;
      }

      id = R.id.txtEnduranceZoneValue;
      AppCompatTextView txtEnduranceZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEnduranceZoneValue == null) {
        break missingId;
      }

      id = R.id.txtFitnessZoneName;
      TextView txtFitnessZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtFitnessZoneName == null) {
        break missingId;
      }

      id = R.id.txtFitnessZonePercent;
      TextView txtFitnessZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtFitnessZonePercent == null) {
        break missingId;
      }

      id = R.id.txtFitnessZoneValue;
      AppCompatTextView txtFitnessZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtFitnessZoneValue == null) {
        break missingId;
      }

      id = R.id.txtHardcoreZoneName;
      TextView txtHardcoreZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtHardcoreZoneName == null) {
        break missingId;
      }

      id = R.id.txtHardcoreZonePercent;
      TextView txtHardcoreZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtHardcoreZonePercent == null) {
        break missingId;
      }

      id = R.id.txtHardcoreZoneValue;
      AppCompatTextView txtHardcoreZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtHardcoreZoneValue == null) {
        break missingId;
      }

      id = R.id.txtRedLineZoneName;
      TextView txtRedLineZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtRedLineZoneName == null) {
        break missingId;
      }

      id = R.id.txtRedLineZonePercent;
      TextView txtRedLineZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtRedLineZonePercent == null) {
        break missingId;
      }

      id = R.id.txtRedLineZoneValue;
      AppCompatTextView txtRedLineZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRedLineZoneValue == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUnlockMessage;
      TextView txtUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockMessage == null) {
        break missingId;
      }

      id = R.id.txtWarmupZoneName;
      TextView txtWarmupZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtWarmupZoneName == null) {
        break missingId;
      }

      id = R.id.txtWarmupZonePercent;
      TextView txtWarmupZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtWarmupZonePercent == null) {
        break missingId;
      }

      id = R.id.txtWarmupZoneValue;
      AppCompatTextView txtWarmupZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtWarmupZoneValue == null) {
        break missingId;
      }

      id = R.id.warmupZoneBG;
      ConstraintLayout warmupZoneBG = ViewBindings.findChildViewById(rootView, id);
      if (warmupZoneBG == null) {
        break missingId;
      }

      id = R.id.warmupZoneLayout;
      ConstraintLayout warmupZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (warmupZoneLayout == null) {
        break missingId;
      }

      id = R.id.warmupZoneProgress;
      ConstraintLayout warmupZoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (warmupZoneProgress == null) {
        break missingId;
      }

      // All 35 lookups have succeeded by this point, so every argument is non-null. The cast of
      // rootView is not covered by those checks and assumes the layout's root is a
      // ConstraintLayout.
      return new CellRoundedTimeInZoneBinding((ConstraintLayout) rootView, enduranceZoneBG,
          enduranceZoneLayout, enduranceZoneProgress, fitnessZoneBG, fitnessZoneLayout,
          fitnessZoneProgress, hardcoreZoneBG, hardcoreZoneLayout, hardcoreZoneProgress,
          lockLayout, parentLayout, prgCard, redLineZoneBG, redLineZoneLayout, redLineZoneProgress,
          txtEnduranceZoneName, txtEnduranceZonePercent, txtEnduranceZoneValue, txtFitnessZoneName,
          txtFitnessZonePercent, txtFitnessZoneValue, txtHardcoreZoneName, txtHardcoreZonePercent,
          txtHardcoreZoneValue, txtRedLineZoneName, txtRedLineZonePercent, txtRedLineZoneValue,
          txtTitle, txtUnlockMessage, txtWarmupZoneName, txtWarmupZonePercent, txtWarmupZoneValue,
          warmupZoneBG, warmupZoneLayout, warmupZoneProgress);
    }
    // The label and this local variable share the name missingId, which Java allows because labels
    // have their own namespace. getResourceName turns the integer ID into package:type/entry form.
    // For example, if the txtTitle lookup returned null, id is R.id.txtTitle and the message ends
    // with a name of the form package:id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    // concat joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
