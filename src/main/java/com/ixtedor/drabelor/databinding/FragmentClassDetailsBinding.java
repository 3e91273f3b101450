/*
 * Holds typed references to the views of the fragment_class_details layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind resolves every required id beneath that root in a fixed order
 * and only then calls the private constructor, so a binding it returns never holds a null view. If
 * an id is absent, bind throws a NullPointerException naming the first missing resource. getRoot
 * hands back the ConstraintLayout that bind received, for the caller to place on screen.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentClassDetailsBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; it is kept private and exposed only through
   * getRoot, and every other field is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBook;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A Maps SDK view; holding it here does not start it, so whoever shows this layout still has to
   * forward the lifecycle calls that MapView expects.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final ProgressBar prgGymLoading;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ConstraintLayout spotAssignmentLayout;

  @NonNull
  public final CardView spotNumberCard;

  @NonNull
  public final ConstraintLayout spotNumberLayout;

  @NonNull
  public final CardView spotTeamCard;

  @NonNull
  public final ConstraintLayout spotTeamLayout;

  @NonNull
  public final CardView spotTypeCard;

  @NonNull
  public final ConstraintLayout spotTypeLayout;

  @NonNull
  public final CircleImageView trainerProfileImage;

  @NonNull
  public final TextView txtAddressLine1;

  @NonNull
  public final TextView txtAddressLine2;

  @NonNull
  public final TextView txtAddressLine3;

  @NonNull
  public final TextView txtCheckedInTitle;

  @NonNull
  public final TextView txtClassDescription;

  @NonNull
  public final TextView txtClassDuration;

  @NonNull
  public final TextView txtClassName;

  @NonNull
  public final TextView txtClassTime;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtInstructorName;

  @NonNull
  public final TextView txtInstructorTitle;

  @NonNull
  public final TextView txtPartnerName;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtPrgStatus;

  @NonNull
  public final TextView txtSpotNumberTitle;

  @NonNull
  public final TextView txtSpotNumberValue;

  @NonNull
  public final TextView txtSpotTeamTitle;

  @NonNull
  public final TextView txtSpotTeamValue;

  @NonNull
  public final TextView txtSpotTypeTitle;

  @NonNull
  public final TextView txtSpotTypeValue;

  @NonNull
  public final TextView txtStudioLocation;

  @NonNull
  public final TextView txtStudioTitle;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found before any field is set.
   */
  private FragmentClassDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBook, @NonNull ConstraintLayout constraintLayout4,
      @NonNull LinearLayout linearLayout, @NonNull MapView mapView, @NonNull CardView prgCard,
      @NonNull ProgressBar prgGymLoading, @NonNull Button shareButton,
      @NonNull ConstraintLayout spotAssignmentLayout, @NonNull CardView spotNumberCard,
      @NonNull ConstraintLayout spotNumberLayout, @NonNull CardView spotTeamCard,
      @NonNull ConstraintLayout spotTeamLayout, @NonNull CardView spotTypeCard,
      @NonNull ConstraintLayout spotTypeLayout, @NonNull CircleImageView trainerProfileImage,
      @NonNull TextView txtAddressLine1, @NonNull TextView txtAddressLine2,
      @NonNull TextView txtAddressLine3, @NonNull TextView txtCheckedInTitle,
      @NonNull TextView txtClassDescription, @NonNull TextView txtClassDuration,
      @NonNull TextView txtClassName, @NonNull TextView txtClassTime, @NonNull TextView txtEmail,
      @NonNull TextView txtInstructorName, @NonNull TextView txtInstructorTitle,
      @NonNull TextView txtPartnerName, @NonNull TextView txtPhoneNumber,
      @NonNull TextView txtPrgStatus, @NonNull TextView txtSpotNumberTitle,
      @NonNull TextView txtSpotNumberValue, @NonNull TextView txtSpotTeamTitle,
      @NonNull TextView txtSpotTeamValue, @NonNull TextView txtSpotTypeTitle,
      @NonNull TextView txtSpotTypeValue, @NonNull TextView txtStudioLocation,
      @NonNull TextView txtStudioTitle) {
    // Plain reference copies with no checks; the non-null guarantee comes entirely from the
    // lookups in bind.
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.constraintLayout4 = constraintLayout4;
    this.linearLayout = linearLayout;
    this.mapView = mapView;
    this.prgCard = prgCard;
    this.prgGymLoading = prgGymLoading;
    this.shareButton = shareButton;
    this.spotAssignmentLayout = spotAssignmentLayout;
    this.spotNumberCard = spotNumberCard;
    this.spotNumberLayout = spotNumberLayout;
    this.spotTeamCard = spotTeamCard;
    this.spotTeamLayout = spotTeamLayout;
    this.spotTypeCard = spotTypeCard;
    this.spotTypeLayout = spotTypeLayout;
    this.trainerProfileImage = trainerProfileImage;
    this.txtAddressLine1 = txtAddressLine1;
    this.txtAddressLine2 = txtAddressLine2;
    this.txtAddressLine3 = txtAddressLine3;
    this.txtCheckedInTitle = txtCheckedInTitle;
    this.txtClassDescription = txtClassDescription;
    this.txtClassDuration = txtClassDuration;
    this.txtClassName = txtClassName;
    this.txtClassTime = txtClassTime;
    this.txtEmail = txtEmail;
    this.txtInstructorName = txtInstructorName;
    this.txtInstructorTitle = txtInstructorTitle;
    this.txtPartnerName = txtPartnerName;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPrgStatus = txtPrgStatus;
    this.txtSpotNumberTitle = txtSpotNumberTitle;
    this.txtSpotNumberValue = txtSpotNumberValue;
    this.txtSpotTeamTitle = txtSpotTeamTitle;
    this.txtSpotTeamValue = txtSpotTeamValue;
    this.txtSpotTypeTitle = txtSpotTypeTitle;
    this.txtSpotTypeValue = txtSpotTypeValue;
    this.txtStudioLocation = txtStudioLocation;
    this.txtStudioTitle = txtStudioTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call; callers such as a fragment's onCreateView
   * return this as the screen's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the result then has no parent layout
   * parameters, which suits callers that add it themselves.
   */
  @NonNull
  public static FragmentClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, and binds it. Passing attachToParent
   * true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout parameters from
    // parent while leaving the tree unattached, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_class_details, parent, false);
    // Attachment happens before bind runs, so a missing view still throws after the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required ids under rootView and builds the binding. The cast in the return
   * assumes rootView is a ConstraintLayout; any other root type throws ClassCastException even
   * when all ids are present.
   */
  @NonNull
  public static FragmentClassDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the single failure path: control skips the return and
    // reaches the error code below, with id still holding the lookup that failed.
    missingId: {
      // id is reassigned before each lookup, so on failure it names exactly the view that was not
      // found; for example, if only txtEmail is absent, id holds R.id.txtEmail when the block
      // exits.
      id = R.id.btnBook;
      // findChildViewById searches the views beneath rootView, so an id set on rootView itself is
      // not matched here.
      AppCompatButton btnBook = ViewBindings.findChildViewById(rootView, id);
      // The check stops at the first gap, so when several views are missing, only the earliest in
      // this order is reported.
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The declared type must match the view inflated for this id; a different class here would
      // surface as a ClassCastException rather than the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.prgCard;
      CardView prgCard = ViewBindings.findChildViewById(rootView, id);
      if (prgCard == null) {
        break missingId;
      }

      id = R.id.prgGymLoading;
      ProgressBar prgGymLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgGymLoading == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.spotAssignmentLayout;
      ConstraintLayout spotAssignmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotAssignmentLayout == null) {
        break missingId;
      }

      id = R.id.spotNumberCard;
      CardView spotNumberCard = ViewBindings.findChildViewById(rootView, id);
      if (spotNumberCard == null) {
        break missingId;
      }

      id = R.id.spotNumberLayout;
      ConstraintLayout spotNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotNumberLayout == null) {
        break missingId;
      }

      id = R.id.spotTeamCard;
      CardView spotTeamCard = ViewBindings.findChildViewById(rootView, id);
      if (spotTeamCard == null) {
        break missingId;
      }

      id = R.id.spotTeamLayout;
      ConstraintLayout spotTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotTeamLayout == null) {
        break missingId;
      }

      id = R.id.spotTypeCard;
      CardView spotTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (spotTypeCard == null) {
        break missingId;
      }

      id = R.id.spotTypeLayout;
      ConstraintLayout spotTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotTypeLayout == null) {
        break missingId;
      }

      id = R.id.trainerProfileImage;
      // Looked up like the platform widgets; the image library class only matters for the declared
      // type.
      CircleImageView trainerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (trainerProfileImage == null) {
        break missingId;
      }

      id = R.id.txtAddressLine1;
      TextView txtAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressLine1 == null) {
        break missingId;
      }

      id = R.id.txtAddressLine2;
      TextView txtAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressLine2 == null) {
        break missingId;
      }

      id = R.id.txtAddressLine3;
      TextView txtAddressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressLine3 == null) {
        break missingId;
      }

      id = R.id.txtCheckedInTitle;
      TextView txtCheckedInTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckedInTitle == null) {
        break missingId;
      }

      id = R.id.txtClassDescription;
      TextView txtClassDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDescription == null) {
        break missingId;
      }

      id = R.id.txtClassDuration;
      TextView txtClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDuration == null) {
        break missingId;
      }

      id = R.id.txtClassName;
      TextView txtClassName = ViewBindings.findChildViewById(rootView, id);
      if (txtClassName == null) {
        break missingId;
      }

      id = R.id.txtClassTime;
      TextView txtClassTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClassTime == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtInstructorName;
      TextView txtInstructorName = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructorName == null) {
        break missingId;
      }

      id = R.id.txtInstructorTitle;
      TextView txtInstructorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructorTitle == null) {
        break missingId;
      }

      id = R.id.txtPartnerName;
      TextView txtPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerName == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtPrgStatus;
      TextView txtPrgStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrgStatus == null) {
        break missingId;
      }

      id = R.id.txtSpotNumberTitle;
      TextView txtSpotNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotNumberTitle == null) {
        break missingId;
      }

      id = R.id.txtSpotNumberValue;
      TextView txtSpotNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotNumberValue == null) {
        break missingId;
      }

      id = R.id.txtSpotTeamTitle;
      TextView txtSpotTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotTeamTitle == null) {
        break missingId;
      }

      id = R.id.txtSpotTeamValue;
      TextView txtSpotTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotTeamValue == null) {
        break missingId;
      }

      id = R.id.txtSpotTypeTitle;
      TextView txtSpotTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtSpotTypeValue;
      TextView txtSpotTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotTypeValue == null) {
        break missingId;
      }

      id = R.id.txtStudioLocation;
      TextView txtStudioLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStudioLocation == null) {
        break missingId;
      }

      id = R.id.txtStudioTitle;
      TextView txtStudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStudioTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the argument order must line up with the
      // constructor's parameter list, since several share the TextView type and a swap would
      // compile but bind the wrong views.
      return new FragmentClassDetailsBinding((ConstraintLayout) rootView, btnBook,
          constraintLayout4, linearLayout, mapView, prgCard, prgGymLoading, shareButton,
          spotAssignmentLayout, spotNumberCard, spotNumberLayout, spotTeamCard, spotTeamLayout,
          spotTypeCard, spotTypeLayout, trainerProfileImage, txtAddressLine1, txtAddressLine2,
          txtAddressLine3, txtCheckedInTitle, txtClassDescription, txtClassDuration, txtClassName,
          txtClassTime, txtEmail, txtInstructorName, txtInstructorTitle, txtPartnerName,
          txtPhoneNumber, txtPrgStatus, txtSpotNumberTitle, txtSpotNumberValue, txtSpotTeamTitle,
          txtSpotTeamValue, txtSpotTypeTitle, txtSpotTypeValue, txtStudioLocation, txtStudioTitle);
    }
    // Turns the failing numeric id back into its resource name so the message is readable; this
    // requires the id to exist in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a malformed layout fails immediately at bind time
    // instead of later at whichever field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
