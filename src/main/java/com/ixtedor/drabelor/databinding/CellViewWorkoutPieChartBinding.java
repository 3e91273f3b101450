/*
 * Binds the views of the cell_view_workout_pie_chart layout to typed final fields, so callers can
 * reach each view without looking it up themselves. Both inflate overloads end in bind, and bind
 * is also the entry point when the layout was inflated elsewhere. bind finds every required view
 * under the given root and hands them all to the private constructor. If any lookup comes back
 * null, the whole binding stops with a NullPointerException that names that view's resource, so no
 * instance ever holds a missing view. The root must be a LinearLayout, because bind casts it only
 * after every lookup has succeeded.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

/**
 * Holds one reference per required view plus the root. Every field is final and is set only by the
 * constructor, so an instance never changes which views it points at.
 */
public final class CellViewWorkoutPieChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field shares its name with the android.widget.RelativeLayout type. Java tells the field
   * and the type apart by context, so code in this class can still declare variables of that type.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView enduranceCircle;

  @NonNull
  public final ImageView fitnessCircle;

  @NonNull
  public final ImageView hardcoreCircle;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageviewBlue;

  @NonNull
  public final ImageView imageviewFull;

  @NonNull
  public final ImageView imageviewGreen;

  @NonNull
  public final ImageView imageviewOrange;

  @NonNull
  public final ImageView imageviewRed;

  @NonNull
  public final ImageView imageviewYellow;

  @NonNull
  public final ConstraintLayout pieChartLayout;

  @NonNull
  public final ImageView redlineCircle;

  @NonNull
  public final TextView txtEnduranceTime;

  @NonNull
  public final TextView txtFitnessTime;

  @NonNull
  public final TextView txtHardcoreTime;

  @NonNull
  public final TextView txtRedlineTime;

  @NonNull
  public final TextView txtWarmupTime;

  @NonNull
  public final ImageView warmupCircle;

  @NonNull
  public final TextView zone1Text;

  @NonNull
  public final TextView zone2Text;

  @NonNull
  public final TextView zone3Text;

  @NonNull
  public final TextView zone4Text;

  @NonNull
  public final TextView zone5Text;

  /**
   * Private, so instances come only from bind. bind passes the arguments by position in field
   * order. With eleven ImageView and ten TextView parameters, a swapped pair of the same type
   * still compiles and silently binds the wrong views.
   */
  private CellViewWorkoutPieChartBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout, @NonNull CardView cardView,
      @NonNull ImageView enduranceCircle, @NonNull ImageView fitnessCircle,
      @NonNull ImageView hardcoreCircle, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imageviewBlue, @NonNull ImageView imageviewFull,
      @NonNull ImageView imageviewGreen, @NonNull ImageView imageviewOrange,
      @NonNull ImageView imageviewRed, @NonNull ImageView imageviewYellow,
      @NonNull ConstraintLayout pieChartLayout, @NonNull ImageView redlineCircle,
      @NonNull TextView txtEnduranceTime, @NonNull TextView txtFitnessTime,
      @NonNull TextView txtHardcoreTime, @NonNull TextView txtRedlineTime,
      @NonNull TextView txtWarmupTime, @NonNull ImageView warmupCircle,
      @NonNull TextView zone1Text, @NonNull TextView zone2Text, @NonNull TextView zone3Text,
      @NonNull TextView zone4Text, @NonNull TextView zone5Text) {
    this.rootView = rootView;
    this.RelativeLayout = RelativeLayout;
    this.cardView = cardView;
    this.enduranceCircle = enduranceCircle;
    this.fitnessCircle = fitnessCircle;
    this.hardcoreCircle = hardcoreCircle;
    this.headerLayout = headerLayout;
    this.imageviewBlue = imageviewBlue;
    this.imageviewFull = imageviewFull;
    this.imageviewGreen = imageviewGreen;
    this.imageviewOrange = imageviewOrange;
    this.imageviewRed = imageviewRed;
    this.imageviewYellow = imageviewYellow;
    this.pieChartLayout = pieChartLayout;
    this.redlineCircle = redlineCircle;
    this.txtEnduranceTime = txtEnduranceTime;
    this.txtFitnessTime = txtFitnessTime;
    this.txtHardcoreTime = txtHardcoreTime;
    this.txtRedlineTime = txtRedlineTime;
    this.txtWarmupTime = txtWarmupTime;
    this.warmupCircle = warmupCircle;
    this.zone1Text = zone1Text;
    this.zone2Text = zone2Text;
    this.zone3Text = zone3Text;
    this.zone4Text = zone4Text;
    this.zone5Text = zone5Text;
  }

  /**
   * Returns the same LinearLayout that bind received and cast. This is the top of the inflated
   * layout, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater does not apply the
   * layout_ attributes declared on the layout's root element.
   */
  @NonNull
  public static CellViewWorkoutPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root instead of the
    // parent. The parent is still passed so that the root's layout parameters are generated for
    // that parent's type; for example, a FrameLayout parent gives FrameLayout parameters, and the
    // addView below then attaches the view.
    View root = inflater.inflate(R.layout.cell_view_workout_pie_chart, parent, false);
    // A true attachToParent needs a non-null parent. The single-argument overload passes false, so
    // it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach. If a view is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every listed ID resolves to a view below rootView. Lookups run in
   * the fixed order below and the first null one decides the error, so if several views are
   * missing, only the earliest is named.
   */
  @NonNull
  public static CellViewWorkoutPieChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this block early, skips the return and reaches the throw with id still
    // holding the view that failed. Example: if RelativeLayout is found but cardView is not, id is
    // R.id.cardView when control exits.
    missingId: {
      id = R.id.RelativeLayout;
      // findChildViewById returns null when no view under rootView has this ID. Its result is
      // generic and takes the declared local type, so a view of some other class under this ID
      // fails with a ClassCastException here rather than with the missing-view error.
      RelativeLayout RelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.enduranceCircle;
      ImageView enduranceCircle = ViewBindings.findChildViewById(rootView, id);
      if (enduranceCircle == null) {
        break missingId;
      }

      id = R.id.fitnessCircle;
      ImageView fitnessCircle = ViewBindings.findChildViewById(rootView, id);
      if (fitnessCircle == null) {
        break missingId;
      }

      id = R.id.hardcoreCircle;
      ImageView hardcoreCircle = ViewBindings.findChildViewById(rootView, id);
      if (hardcoreCircle == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageview_blue;
      ImageView imageviewBlue = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBlue == null) {
        break missingId;
      }

      id = R.id.imageview_full;
      ImageView imageviewFull = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFull == null) {
        break missingId;
      }

      id = R.id.imageview_green;
      ImageView imageviewGreen = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGreen == null) {
        break missingId;
      }

      id = R.id.imageview_orange;
      ImageView imageviewOrange = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOrange == null) {
        break missingId;
      }

      id = R.id.imageview_red;
      ImageView imageviewRed = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRed == null) {
        break missingId;
      }

      id = R.id.imageview_yellow;
      ImageView imageviewYellow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewYellow == null) {
        break missingId;
      }

      id = R.id.pieChartLayout;
      ConstraintLayout pieChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (pieChartLayout == null) {
        break missingId;
      }

      id = R.id.redlineCircle;
      ImageView redlineCircle = ViewBindings.findChildViewById(rootView, id);
      if (redlineCircle == null) {
        break missingId;
      }

      id = R.id.txtEnduranceTime;
      TextView txtEnduranceTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEnduranceTime == null) {
        break missingId;
      }

      id = R.id.txtFitnessTime;
      TextView txtFitnessTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFitnessTime == null) {
        break missingId;
      }

      id = R.id.txtHardcoreTime;
      TextView txtHardcoreTime = ViewBindings.findChildViewById(rootView, id);
      if (txtHardcoreTime == null) {
        break missingId;
      }

      id = R.id.txtRedlineTime;
      TextView txtRedlineTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRedlineTime == null) {
        break missingId;
      }

      id = R.id.txtWarmupTime;
      TextView txtWarmupTime = ViewBindings.findChildViewById(rootView, id);
      if (txtWarmupTime == null) {
        break missingId;
      }

      id = R.id.warmupCircle;
      ImageView warmupCircle = ViewBindings.findChildViewById(rootView, id);
      if (warmupCircle == null) {
        break missingId;
      }

      id = R.id.zone1Text;
      TextView zone1Text = ViewBindings.findChildViewById(rootView, id);
      if (zone1Text == null) {
        break missingId;
      }

      id = R.id.zone2Text;
      TextView zone2Text = ViewBindings.findChildViewById(rootView, id);
      if (zone2Text == null) {
        break missingId;
      }

      id = R.id.zone3Text;
      TextView zone3Text = ViewBindings.findChildViewById(rootView, id);
      if (zone3Text == null) {
        break missingId;
      }

      id = R.id.zone4Text;
      TextView zone4Text = ViewBindings.findChildViewById(rootView, id);
      if (zone4Text == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all twenty-five child views are known to be
      // non-null.
      id = R.id.zone5Text;
      TextView zone5Text = ViewBindings.findChildViewById(rootView, id);
      if (zone5Text == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws a ClassCastException if the root
      // is not a LinearLayout, and the arguments must stay in the constructor's parameter order.
      return new CellViewWorkoutPieChartBinding((LinearLayout) rootView, RelativeLayout, cardView,
          enduranceCircle, fitnessCircle, hardcoreCircle, headerLayout, imageviewBlue,
          imageviewFull, imageviewGreen, imageviewOrange, imageviewRed, imageviewYellow,
          pieChartLayout, redlineCircle, txtEnduranceTime, txtFitnessTime, txtHardcoreTime,
          txtRedlineTime, txtWarmupTime, warmupCircle, zone1Text, zone2Text, zone3Text, zone4Text,
          zone5Text);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // message names the view, for example the cardView entry from the earlier case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
