/*
 * Gives typed access to the seven child views of the cell_splits_view_split layout, two of which
 * are the app's own HorizontalProgressBar and HorizontalProgressBarBackground classes. inflate
 * creates the hierarchy from that layout and hands the root to bind. bind resolves each child in
 * turn and either builds the binding or throws a NullPointerException naming the first child it
 * could not find. The root here is a ConstraintLayout.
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

public final class CellSplitsViewSplitBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts whatever view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final ImageView imgAnimal;

  @NonNull
  public final TextView lblLapNumber;

  @NonNull
  public final TextView lblSplitDuration;

  @NonNull
  public final TextView lblSplitDurationTotal;

  @NonNull
  public final HorizontalProgressBar splitProgress;

  @NonNull
  public final HorizontalProgressBarBackground splitProgressBG;

  private CellSplitsViewSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageHolder, @NonNull ImageView imgAnimal,
      @NonNull TextView lblLapNumber, @NonNull TextView lblSplitDuration,
      @NonNull TextView lblSplitDurationTotal, @NonNull HorizontalProgressBar splitProgress,
      @NonNull HorizontalProgressBarBackground splitProgressBG) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.imgAnimal = imgAnimal;
    this.lblLapNumber = lblLapNumber;
    this.lblSplitDuration = lblSplitDuration;
    this.lblSplitDurationTotal = lblSplitDurationTotal;
    this.splitProgress = splitProgress;
    this.splitProgressBG = splitProgressBG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent and left
   * unattached.
   */
  @NonNull
  public static CellSplitsViewSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, and the root is added to parent only when
   * attachToParent is true, so parent must be non-null whenever the flag is set.
   */
  @NonNull
  public static CellSplitsViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_splits_view_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSplitsViewSplitBinding bind(@NonNull View rootView) {
    // id tracks which ID is being looked up; the labelled block is left early with break on the
    // first null result, and the code after it reads id to build the error message.
    int id;
    missingId: {
      id = R.id.imageHolder;
      ConstraintLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imgAnimal;
      ImageView imgAnimal = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimal == null) {
        break missingId;
      }

      id = R.id.lblLapNumber;
      TextView lblLapNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblLapNumber == null) {
        break missingId;
      }

      id = R.id.lblSplitDuration;
      TextView lblSplitDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblSplitDuration == null) {
        break missingId;
      }

      id = R.id.lblSplitDurationTotal;
      TextView lblSplitDurationTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSplitDurationTotal == null) {
        break missingId;
      }

      id = R.id.splitProgress;
      // The result is assigned straight to the custom view type, so a view of another class under
      // this ID fails with ClassCastException rather than yielding null.
      HorizontalProgressBar splitProgress = ViewBindings.findChildViewById(rootView, id);
      if (splitProgress == null) {
        break missingId;
      }

      id = R.id.splitProgressBG;
      HorizontalProgressBarBackground splitProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (splitProgressBG == null) {
        break missingId;
      }

      // All seven children were found, and the binding keeps them together with the root.
      return new CellSplitsViewSplitBinding((ConstraintLayout) rootView, imageHolder, imgAnimal,
          lblLapNumber, lblSplitDuration, lblSplitDurationTotal, splitProgress, splitProgressBG);
    }
    // Resolves the failing numeric ID to its resource name so the exception identifies the view,
    // for example ending in id/splitProgressBG if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
