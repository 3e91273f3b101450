/*
 * Holds typed references to the check-in layout's root ConstraintLayout and seven of its child
 * views. inflate builds the layout and hands it to bind, which looks up each view by id in a fixed
 * order. bind throws a NullPointerException naming the first id it cannot find, and only when
 * every view is found does the private constructor create the binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityBasecampCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final TextView lblClassName;

  @NonNull
  public final TextView lblClassTime;

  @NonNull
  public final TextView lblClassTrainer;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final ProgressBar prgGymLoading;

  @NonNull
  public final TextView txtPrgStatus;

  /**
   * The constructor is private, so instances exist only after bind has found every view.
   */
  private ActivityBasecampCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckIn, @NonNull TextView lblClassName, @NonNull TextView lblClassTime,
      @NonNull TextView lblClassTrainer, @NonNull CardView prgCard,
      @NonNull ProgressBar prgGymLoading, @NonNull TextView txtPrgStatus) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.lblClassName = lblClassName;
    this.lblClassTime = lblClassTime;
    this.lblClassTrainer = lblClassTrainer;
    this.prgCard = prgCard;
    this.prgGymLoading = prgGymLoading;
    this.txtPrgStatus = txtPrgStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasecampCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasecampCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_basecamp_check_in, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasecampCheckInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On any failed lookup, control leaves the block with id naming the view that was not found;
    // for example, id is R.id.prgCard if the card is absent.
    missingId: {
      id = R.id.btnCheckIn;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.lblClassName;
      TextView lblClassName = ViewBindings.findChildViewById(rootView, id);
      if (lblClassName == null) {
        break missingId;
      }

      id = R.id.lblClassTime;
      TextView lblClassTime = ViewBindings.findChildViewById(rootView, id);
      if (lblClassTime == null) {
        break missingId;
      }

      id = R.id.lblClassTrainer;
      TextView lblClassTrainer = ViewBindings.findChildViewById(rootView, id);
      if (lblClassTrainer == null) {
        break missingId;
      }

      id = R.id.prgCard;
      // The generic result is cast to CardView as it is assigned, so a view of another class under
      // this id throws ClassCastException.
      CardView prgCard = ViewBindings.findChildViewById(rootView, id);
      if (prgCard == null) {
        break missingId;
      }

      id = R.id.prgGymLoading;
      ProgressBar prgGymLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgGymLoading == null) {
        break missingId;
      }

      id = R.id.txtPrgStatus;
      TextView txtPrgStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrgStatus == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout.
      return new ActivityBasecampCheckInBinding((ConstraintLayout) rootView, btnCheckIn,
          lblClassName, lblClassTime, lblClassTrainer, prgCard, prgGymLoading, txtPrgStatus);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
