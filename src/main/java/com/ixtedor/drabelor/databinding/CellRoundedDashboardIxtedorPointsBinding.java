/*
 * Binds the views of one dashboard cell layout to typed fields, so callers can reach each view
 * without looking it up again. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind directly on a view that is already inflated. bind
 * looks up every required ID below the root in a fixed order and builds an instance only when all
 * of them are found; otherwise it throws and names the first ID it could not find. An instance
 * keeps nothing but these final view references and does no drawing or data handling of its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;
import com.ixtedor.drabelor.customViews.VerticalProgressBar;
import com.ixtedor.drabelor.customViews.VerticalProgressBarBackground;

/**
 * Holds direct references to the views of R.layout.cell_rounded_dashboard_ixtedor_points. Every
 * field is non-null, because bind refuses to build an instance unless each view is found. The
 * layout may not drop or rename any of these IDs without a matching change here.
 */
public final class CellRoundedDashboardIxtedorPointsBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot; it refers to the same view object that
   * was passed to bind, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout dailyProgressLayout;

  /**
   * Declared as a plain View, so any view class carrying this ID in the layout passes the lookup
   * in bind.
   */
  @NonNull
  public final View divider2;

  /**
   * The bar and its background below are found and stored as two independent views; nothing in
   * this class keeps their values or visibility in step, so that falls to whoever updates them.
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
   * The seven per-day bar, background and value fields are declared in alphabetical order of their
   * names (Five, Four, One, Seven, Six, Three, Two), not in day order, so code should pick them by
   * name and never by position.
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

  /**
   * Each of these text views is found on its own ID; no link to the matching day bar is kept here,
   * so pairing a value with its bar is up to the caller.
   */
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
   * The txt fields are plain TextViews, and this class never sets their text, so any content they
   * show comes from the layout or from calling code.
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

  /**
   * This is the last field and also the last lookup in bind, so once an instance exists every
   * field above it has been checked as well.
   */
  @NonNull
  public final ConstraintLayout weekProgressLayout;

  /**
   * Only bind calls this constructor. Arguments are positional, and many share a type (seven
   * VerticalProgressBars, many TextViews), so swapping two same-typed arguments in bind would
   * still compile but store each view in the other's field.
   */
  private CellRoundedDashboardIxtedorPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout dailyProgressLayout,
      @NonNull View divider2, @NonNull HorizontalProgressBar ixtedorPointProgress,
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
    // Each field refers to the live view in the hierarchy, not to a snapshot, so changes made
    // through a field show up on screen directly.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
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
    // For objects built through inflate this is the freshly inflated root, which is inside a
    // parent only when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static CellRoundedDashboardIxtedorPointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to turn the root's layout attributes into layout
    // params against, so the caller must supply suitable params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static CellRoundedDashboardIxtedorPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params from it, but always with attach set to false,
    // so the inflater hands back the cell's own root rather than the parent, and bind then gets
    // the view it expects.
    View root = inflater.inflate(R.layout.cell_rounded_dashboard_ixtedor_points, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the half-built root stays attached
      // to parent with no binding returned.
      parent.addView(root);
    }
    // Any missing ID or view-type mismatch surfaces from here, after inflation has already
    // happened.
    return bind(root);
  }

  /**
   * Accepts any view, but the root is cast to ConstraintLayout only at the end, after every lookup
   * has passed, so a root of another type fails with a ClassCastException, not with the missing-ID
   * message.
   */
  @NonNull
  public static CellRoundedDashboardIxtedorPointsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break and still holds the ID
    // of the lookup that failed.
    int id;
    // A break from this block jumps straight past the return to the error path below, so the end
    // of the block is reached only when a lookup comes back null. Java keeps label names apart
    // from variable names, which is why the String below may reuse this name.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById returns null when no view below rootView carries the ID. If a view with
      // the ID exists but has another class, the generic result fails at this assignment with a
      // ClassCastException instead.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and the first null ends the search. For example, if both
      // headerLayout and txtWeek are absent, only headerLayout is reported, because its lookup
      // comes first.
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

      // The horizontal bar and its background are two separate IDs, so a layout that keeps only
      // one of them still fails here.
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

      // The per-day lookups follow the same alphabetical order as the fields, so with several day
      // views missing, the Five entries are reported before One or Two.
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

      // The value text views are looked up after pointTitleLayout and in the same alphabetical
      // order as the progress views.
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

      // From here on the lookups cover the txt text views; each one is required, so removing any
      // label from the layout breaks bind even if no code reads that field.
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

      // Once this check passes, every local is non-null, which is what lets every field carry
      // @NonNull.
      id = R.id.weekProgressLayout;
      ConstraintLayout weekProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekProgressLayout == null) {
        break missingId;
      }

      // This is the only successful exit, and the root cast happens here, after all lookups have
      // passed.
      return new CellRoundedDashboardIxtedorPointsBinding((ConstraintLayout) rootView, bottomLayout,
          dailyProgressLayout, divider2, ixtedorPointProgress, ixtedorPointProgressBG, headerLayout,
          imgDetail, pointProgressDayFive, pointProgressDayFiveBG, pointProgressDayFour,
          pointProgressDayFourBG, pointProgressDayOne, pointProgressDayOneBG, pointProgressDaySeven,
          pointProgressDaySevenBG, pointProgressDaySix, pointProgressDaySixBG,
          pointProgressDayThree, pointProgressDayThreeBG, pointProgressDayTwo, pointProgressDayTwoBG,
          pointTitleLayout, pointValueDayFive, pointValueDayFour, pointValueDayOne,
          pointValueDaySeven, pointValueDaySix, pointValueDayThree, pointValueDayTwo, topLayout,
          txtCaloriesBurned, txtDay, txtDayValue, txtLast7Days, txtLast7DaysValue, txtPercentOfGoal,
          txtWeek, txtWeekGoal, txtWeekValue, weekProgressLayout);
    }
    // Turns the missing ID into its full resource name for the message. For example, a missing
    // txtWeek would show up as "com.ixtedor.drabelor:id/txtWeek". The exception is a
    // NullPointerException, so callers that expect a layout mismatch must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name, so code or logs that match on
    // that prefix catch every missing-ID failure from this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
