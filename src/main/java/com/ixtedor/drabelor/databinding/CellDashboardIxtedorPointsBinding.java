/*
 * Wraps an inflated cell_dashboard_ixtedor_points layout in an object holding its 41 child views
 * as typed fields, several of them custom progress bar classes. inflate builds the layout and
 * hands its root to bind, or a caller passes an existing root to bind directly. bind resolves each
 * id in a fixed order and calls the private constructor only once every lookup succeeded, so a
 * binding never carries a null field. The first id that resolves to nothing ends the lookups and
 * is reported by resource name in a NullPointerException.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;
import com.ixtedor.drabelor.customViews.VerticalProgressBar;
import com.ixtedor.drabelor.customViews.VerticalProgressBarBackground;

/**
 * Binds cell_dashboard_ixtedor_points: one horizontal bar with its background, and for each of seven
 * days a VerticalProgressBar, a VerticalProgressBarBackground and a value TextView. Fields sort
 * alphabetically, so days run Five, Four, One, Seven, Six, Three, Two; field order is no guide to
 * day order.
 */
public final class CellDashboardIxtedorPointsBinding implements ViewBinding {
  /**
   * The layout root handed out by getRoot; it is the view given to bind, not one of the 41
   * children looked up under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout dailyProgressLayout;

  /**
   * Typed as plain View, so whatever class the layout gives divider2 satisfies the lookup, while
   * every other child must match its declared class.
   */
  @NonNull
  public final View divider2;

  /**
   * The horizontal bar and its HorizontalProgressBarBackground are separate views under separate
   * ids, and bind requires both, so a layout holding only one of them fails.
   */
  @NonNull
  public final HorizontalProgressBar ixtedorPointProgress;

  @NonNull
  public final HorizontalProgressBarBackground ixtedorPointProgressBG;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDetail;

  /**
   * Each day needs three views: this VerticalProgressBar, a VerticalProgressBarBackground named
   * with a BG suffix, and a pointValueDay TextView; removing any one of these 21 makes bind throw.
   */
  @NonNull
  public final VerticalProgressBar pointProgressDayFive;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDayFiveBG;

  @NonNull
  public final VerticalProgressBar pointProgressDayFour;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDayFourBG;

  @NonNull
  public final VerticalProgressBar pointProgressDayOne;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDayOneBG;

  @NonNull
  public final VerticalProgressBar pointProgressDaySeven;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDaySevenBG;

  @NonNull
  public final VerticalProgressBar pointProgressDaySix;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDaySixBG;

  @NonNull
  public final VerticalProgressBar pointProgressDayThree;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDayThreeBG;

  @NonNull
  public final VerticalProgressBar pointProgressDayTwo;

  @NonNull
  public final VerticalProgressBarBackground pointProgressDayTwoBG;

  @NonNull
  public final ConstraintLayout pointTitleLayout;

  @NonNull
  public final TextView pointValueDayFive;

  @NonNull
  public final TextView pointValueDayFour;

  @NonNull
  public final TextView pointValueDayOne;

  @NonNull
  public final TextView pointValueDaySeven;

  @NonNull
  public final TextView pointValueDaySix;

  @NonNull
  public final TextView pointValueDayThree;

  @NonNull
  public final TextView pointValueDayTwo;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * These text views are checked by bind in the same order they are declared here, which decides
   * which one is named when several are absent.
   */
  @NonNull
  public final TextView txtCaloriesBurned;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDayValue;

  @NonNull
  public final TextView txtLast7Days;

  @NonNull
  public final TextView txtLast7DaysValue;

  @NonNull
  public final TextView txtPercentOfGoal;

  @NonNull
  public final TextView txtWeek;

  @NonNull
  public final TextView txtWeekGoal;

  @NonNull
  public final TextView txtWeekValue;

  @NonNull
  public final ConstraintLayout weekProgressLayout;

  /**
   * Only bind calls this, with 42 positional parameters in field order; many share a type, so two
   * swapped TextView or VerticalProgressBar arguments still compile and bind the wrong views.
   */
  private CellDashboardIxtedorPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull CardView cardView,
      @NonNull ConstraintLayout dailyProgressLayout, @NonNull View divider2,
      @NonNull HorizontalProgressBar ixtedorPointProgress,
      @NonNull HorizontalProgressBarBackground ixtedorPointProgressBG,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgDetail,
      @NonNull VerticalProgressBar pointProgressDayFive,
      @NonNull VerticalProgressBarBackground pointProgressDayFiveBG,
      @NonNull VerticalProgressBar pointProgressDayFour,
      @NonNull VerticalProgressBarBackground pointProgressDayFourBG,
      @NonNull VerticalProgressBar pointProgressDayOne,
      @NonNull VerticalProgressBarBackground pointProgressDayOneBG,
      @NonNull VerticalProgressBar pointProgressDaySeven,
      @NonNull VerticalProgressBarBackground pointProgressDaySevenBG,
      @NonNull VerticalProgressBar pointProgressDaySix,
      @NonNull VerticalProgressBarBackground pointProgressDaySixBG,
      @NonNull VerticalProgressBar pointProgressDayThree,
      @NonNull VerticalProgressBarBackground pointProgressDayThreeBG,
      @NonNull VerticalProgressBar pointProgressDayTwo,
      @NonNull VerticalProgressBarBackground pointProgressDayTwoBG,
      @NonNull ConstraintLayout pointTitleLayout, @NonNull TextView pointValueDayFive,
      @NonNull TextView pointValueDayFour, @NonNull TextView pointValueDayOne,
      @NonNull TextView pointValueDaySeven, @NonNull TextView pointValueDaySix,
      @NonNull TextView pointValueDayThree, @NonNull TextView pointValueDayTwo,
      @NonNull ConstraintLayout topLayout, @NonNull TextView txtCaloriesBurned,
      @NonNull TextView txtDay, @NonNull TextView txtDayValue, @NonNull TextView txtLast7Days,
      @NonNull TextView txtLast7DaysValue, @NonNull TextView txtPercentOfGoal,
      @NonNull TextView txtWeek, @NonNull TextView txtWeekGoal, @NonNull TextView txtWeekValue,
      @NonNull ConstraintLayout weekProgressLayout) {
    // The binding keeps only these references and adds no state or behaviour to the views.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.dailyProgressLayout = dailyProgressLayout;
    this.divider2 = divider2;
    this.ixtedorPointProgress = ixtedorPointProgress;
    this.ixtedorPointProgressBG = ixtedorPointProgressBG;
    this.headerLayout = headerLayout;
    this.imgDetail = imgDetail;
    this.pointProgressDayFive = pointProgressDayFive;
    this.pointProgressDayFiveBG = pointProgressDayFiveBG;
    this.pointProgressDayFour = pointProgressDayFour;
    this.pointProgressDayFourBG = pointProgressDayFourBG;
    this.pointProgressDayOne = pointProgressDayOne;
    this.pointProgressDayOneBG = pointProgressDayOneBG;
    this.pointProgressDaySeven = pointProgressDaySeven;
    this.pointProgressDaySevenBG = pointProgressDaySevenBG;
    this.pointProgressDaySix = pointProgressDaySix;
    this.pointProgressDaySixBG = pointProgressDaySixBG;
    this.pointProgressDayThree = pointProgressDayThree;
    this.pointProgressDayThreeBG = pointProgressDayThreeBG;
    this.pointProgressDayTwo = pointProgressDayTwo;
    this.pointProgressDayTwoBG = pointProgressDayTwoBG;
    this.pointTitleLayout = pointTitleLayout;
    this.pointValueDayFive = pointValueDayFive;
    this.pointValueDayFour = pointValueDayFour;
    this.pointValueDayOne = pointValueDayOne;
    this.pointValueDaySeven = pointValueDaySeven;
    this.pointValueDaySix = pointValueDaySix;
    this.pointValueDayThree = pointValueDayThree;
    this.pointValueDayTwo = pointValueDayTwo;
    this.topLayout = topLayout;
    this.txtCaloriesBurned = txtCaloriesBurned;
    this.txtDay = txtDay;
    this.txtDayValue = txtDayValue;
    this.txtLast7Days = txtLast7Days;
    this.txtLast7DaysValue = txtLast7DaysValue;
    this.txtPercentOfGoal = txtPercentOfGoal;
    this.txtWeek = txtWeek;
    this.txtWeekGoal = txtWeekGoal;
    this.txtWeekValue = txtWeekValue;
    this.weekProgressLayout = weekProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // For the inflate path this is the freshly inflated root, whether or not it was attached to a
    // parent.
    return rootView;
  }

  @NonNull
  public static CellDashboardIxtedorPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, so the root comes
    // back without any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardIxtedorPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root instead of the
    // parent; attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.cell_dashboard_ixtedor_points, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // binding exists.
      parent.addView(root);
    }
    // bind sees the same root either way, so attaching first does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static CellDashboardIxtedorPointsBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so on a break it still holds the id of the child just found
    // missing.
    int id;
    missingId: {
      // Lookups follow field order, with ixtedorPointProgress and its background before
      // headerLayout; the order matters only for which missing id gets reported.
      id = R.id.bottomLayout;
      // findChildViewById is generic, so the local's type is an unchecked expectation: a view
      // under this id of another class throws ClassCastException at this assignment rather than
      // reaching the break.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dailyProgressLayout;
      ConstraintLayout dailyProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyProgressLayout == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ixtedorPointProgress;
      HorizontalProgressBar ixtedorPointProgress = ViewBindings.findChildViewById(rootView, id);
      if (ixtedorPointProgress == null) {
        break missingId;
      }

      id = R.id.ixtedorPointProgressBG;
      HorizontalProgressBarBackground ixtedorPointProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (ixtedorPointProgressBG == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      // Bars and backgrounds alternate per day, so a layout missing both views of a day reports
      // the bar id, not the BG id.
      id = R.id.pointProgressDayFive;
      VerticalProgressBar pointProgressDayFive = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayFive == null) {
        break missingId;
      }

      id = R.id.pointProgressDayFiveBG;
      VerticalProgressBarBackground pointProgressDayFiveBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayFiveBG == null) {
        break missingId;
      }

      id = R.id.pointProgressDayFour;
      VerticalProgressBar pointProgressDayFour = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayFour == null) {
        break missingId;
      }

      id = R.id.pointProgressDayFourBG;
      VerticalProgressBarBackground pointProgressDayFourBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayFourBG == null) {
        break missingId;
      }

      id = R.id.pointProgressDayOne;
      VerticalProgressBar pointProgressDayOne = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayOne == null) {
        break missingId;
      }

      id = R.id.pointProgressDayOneBG;
      VerticalProgressBarBackground pointProgressDayOneBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayOneBG == null) {
        break missingId;
      }

      id = R.id.pointProgressDaySeven;
      VerticalProgressBar pointProgressDaySeven = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDaySeven == null) {
        break missingId;
      }

      id = R.id.pointProgressDaySevenBG;
      VerticalProgressBarBackground pointProgressDaySevenBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDaySevenBG == null) {
        break missingId;
      }

      id = R.id.pointProgressDaySix;
      VerticalProgressBar pointProgressDaySix = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDaySix == null) {
        break missingId;
      }

      id = R.id.pointProgressDaySixBG;
      VerticalProgressBarBackground pointProgressDaySixBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDaySixBG == null) {
        break missingId;
      }

      id = R.id.pointProgressDayThree;
      VerticalProgressBar pointProgressDayThree = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayThree == null) {
        break missingId;
      }

      id = R.id.pointProgressDayThreeBG;
      VerticalProgressBarBackground pointProgressDayThreeBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayThreeBG == null) {
        break missingId;
      }

      id = R.id.pointProgressDayTwo;
      VerticalProgressBar pointProgressDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayTwo == null) {
        break missingId;
      }

      id = R.id.pointProgressDayTwoBG;
      VerticalProgressBarBackground pointProgressDayTwoBG = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressDayTwoBG == null) {
        break missingId;
      }

      id = R.id.pointTitleLayout;
      ConstraintLayout pointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleLayout == null) {
        break missingId;
      }

      // The value labels are looked up after every bar and background, so a day lacking both its
      // bar and its label reports the bar's id.
      id = R.id.pointValueDayFive;
      TextView pointValueDayFive = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDayFive == null) {
        break missingId;
      }

      id = R.id.pointValueDayFour;
      TextView pointValueDayFour = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDayFour == null) {
        break missingId;
      }

      id = R.id.pointValueDayOne;
      TextView pointValueDayOne = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDayOne == null) {
        break missingId;
      }

      id = R.id.pointValueDaySeven;
      TextView pointValueDaySeven = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDaySeven == null) {
        break missingId;
      }

      id = R.id.pointValueDaySix;
      TextView pointValueDaySix = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDaySix == null) {
        break missingId;
      }

      id = R.id.pointValueDayThree;
      TextView pointValueDayThree = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDayThree == null) {
        break missingId;
      }

      id = R.id.pointValueDayTwo;
      TextView pointValueDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointValueDayTwo == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtCaloriesBurned;
      TextView txtCaloriesBurned = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesBurned == null) {
        break missingId;
      }

      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtDayValue;
      TextView txtDayValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDayValue == null) {
        break missingId;
      }

      id = R.id.txtLast7Days;
      TextView txtLast7Days = ViewBindings.findChildViewById(rootView, id);
      if (txtLast7Days == null) {
        break missingId;
      }

      id = R.id.txtLast7DaysValue;
      TextView txtLast7DaysValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLast7DaysValue == null) {
        break missingId;
      }

      id = R.id.txtPercentOfGoal;
      TextView txtPercentOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentOfGoal == null) {
        break missingId;
      }

      id = R.id.txtWeek;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      id = R.id.txtWeekGoal;
      TextView txtWeekGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekGoal == null) {
        break missingId;
      }

      id = R.id.txtWeekValue;
      TextView txtWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekValue == null) {
        break missingId;
      }

      // The last check; reaching the return below means all 41 lookups succeeded.
      id = R.id.weekProgressLayout;
      ConstraintLayout weekProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekProgressLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other class throws ClassCastException
      // even when every child was found.
      return new CellDashboardIxtedorPointsBinding((ConstraintLayout) rootView, bottomLayout,
          cardView, dailyProgressLayout, divider2, ixtedorPointProgress, ixtedorPointProgressBG,
          headerLayout, imgDetail, pointProgressDayFive, pointProgressDayFiveBG, pointProgressDayFour,
          pointProgressDayFourBG, pointProgressDayOne, pointProgressDayOneBG, pointProgressDaySeven,
          pointProgressDaySevenBG, pointProgressDaySix, pointProgressDaySixBG, pointProgressDayThree,
          pointProgressDayThreeBG, pointProgressDayTwo, pointProgressDayTwoBG, pointTitleLayout,
          pointValueDayFive, pointValueDayFour, pointValueDayOne, pointValueDaySeven,
          pointValueDaySix, pointValueDayThree, pointValueDayTwo, topLayout, txtCaloriesBurned,
          txtDay, txtDayValue, txtLast7Days, txtLast7DaysValue, txtPercentOfGoal, txtWeek,
          txtWeekGoal, txtWeekValue, weekProgressLayout);
    }
    // Turns the numeric id into its resource name: if only txtWeekGoal is absent, the message ends
    // in id/txtWeekGoal and txtWeekValue and weekProgressLayout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries a single name, so each run reveals at most one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
