/*
 * Wraps one inflated cell_basecamp_class_information layout and keeps direct references to its
 * root and 27 of its child views, so callers can fill the class card without repeated id lookups.
 * Both inflate overloads end in bind. bind looks the views up by id in a fixed order and throws,
 * naming the view, at the first one that is absent; otherwise it passes them all to the private
 * constructor. Every field is final and set once, so a binding stays tied to the one tree it was
 * built from. Views are only located here, and text, images and click listeners are left to
 * callers.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field here is required, because bind throws if any one id is missing; removing a view from
 * the layout therefore means removing its field and its lookup as well.
 */
public final class CellBasecampClassInformationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that type; exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located by id only; no click listener is attached anywhere in this class, so the caller wires
   * both buttons after binding.
   */
  @NonNull
  public final AppCompatButton btnBook;

  @NonNull
  public final AppCompatButton btnInviteGuest;

  @NonNull
  public final CardView classCard;

  @NonNull
  public final ConstraintLayout classCardConstraintlayout;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout darkOverlay;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The layout must use a CircleImageView under this id, since the lookup result is assigned to
   * this type.
   */
  @NonNull
  public final CircleImageView trainerProfileImage;

  @NonNull
  public final TextView txtClassCapacity;

  @NonNull
  public final TextView txtClassDuration;

  @NonNull
  public final TextView txtClassInstructor;

  @NonNull
  public final TextView txtClassName;

  @NonNull
  public final TextView txtClassTime;

  @NonNull
  public final TextView txtInviteGuestMessage;

  @NonNull
  public final TextView txtPartnerName;

  /**
   * Typed as ConstraintLayout, not TextView, as are the other three txtSpot...Layout fields; text
   * for these rows goes on the matching Title and Value fields.
   */
  @NonNull
  public final ConstraintLayout txtSpotAssignmentLayout;

  @NonNull
  public final ConstraintLayout txtSpotNumberLayout;

  @NonNull
  public final TextView txtSpotNumberTitle;

  @NonNull
  public final TextView txtSpotNumberValue;

  @NonNull
  public final ConstraintLayout txtSpotTeamLayout;

  @NonNull
  public final TextView txtSpotTeamTitle;

  @NonNull
  public final TextView txtSpotTeamValue;

  @NonNull
  public final ConstraintLayout txtSpotTypeLayout;

  @NonNull
  public final TextView txtSpotTypeTitle;

  @NonNull
  public final TextView txtSpotTypeValue;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter in
   * the same order as the fields.
   */
  private CellBasecampClassInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBook, @NonNull AppCompatButton btnInviteGuest,
      @NonNull CardView classCard, @NonNull ConstraintLayout classCardConstraintlayout,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout darkOverlay, @NonNull ImageView imgGradient,
      @NonNull LinearLayout linearLayout, @NonNull CircleImageView trainerProfileImage,
      @NonNull TextView txtClassCapacity, @NonNull TextView txtClassDuration,
      @NonNull TextView txtClassInstructor, @NonNull TextView txtClassName,
      @NonNull TextView txtClassTime, @NonNull TextView txtInviteGuestMessage,
      @NonNull TextView txtPartnerName, @NonNull ConstraintLayout txtSpotAssignmentLayout,
      @NonNull ConstraintLayout txtSpotNumberLayout, @NonNull TextView txtSpotNumberTitle,
      @NonNull TextView txtSpotNumberValue, @NonNull ConstraintLayout txtSpotTeamLayout,
      @NonNull TextView txtSpotTeamTitle, @NonNull TextView txtSpotTeamValue,
      @NonNull ConstraintLayout txtSpotTypeLayout, @NonNull TextView txtSpotTypeTitle,
      @NonNull TextView txtSpotTypeValue) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.btnInviteGuest = btnInviteGuest;
    this.classCard = classCard;
    this.classCardConstraintlayout = classCardConstraintlayout;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.darkOverlay = darkOverlay;
    this.imgGradient = imgGradient;
    this.linearLayout = linearLayout;
    this.trainerProfileImage = trainerProfileImage;
    this.txtClassCapacity = txtClassCapacity;
    this.txtClassDuration = txtClassDuration;
    this.txtClassInstructor = txtClassInstructor;
    this.txtClassName = txtClassName;
    this.txtClassTime = txtClassTime;
    this.txtInviteGuestMessage = txtInviteGuestMessage;
    this.txtPartnerName = txtPartnerName;
    this.txtSpotAssignmentLayout = txtSpotAssignmentLayout;
    this.txtSpotNumberLayout = txtSpotNumberLayout;
    this.txtSpotNumberTitle = txtSpotNumberTitle;
    this.txtSpotNumberValue = txtSpotNumberValue;
    this.txtSpotTeamLayout = txtSpotTeamLayout;
    this.txtSpotTeamTitle = txtSpotTeamTitle;
    this.txtSpotTeamValue = txtSpotTeamValue;
    this.txtSpotTypeLayout = txtSpotTypeLayout;
    this.txtSpotTypeTitle = txtSpotTypeTitle;
    this.txtSpotTypeValue = txtSpotTypeValue;
  }

  /**
   * Returns the exact root that bind received, so the view a caller attaches is the tree these
   * fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout attributes into layout params; the
   * view gets params only when a container adds it.
   */
  @NonNull
  public static CellBasecampClassInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the root from
   * parent without adding it. The explicit addView then attaches the root only when attachToParent
   * is true, and in that case parent must be non-null.
   */
  @NonNull
  public static CellBasecampClassInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_basecamp_class_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a lookup fails the exception leaves root
    // already added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with all 27 ids below it, since findChildViewById
   * searches only the root's children and their descendants, never the root itself. Returns a new
   * binding on success and throws otherwise, with no partial result.
   */
  @NonNull
  public static CellBasecampClassInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code below, and only the return
    // inside it produces a binding. Example: if only txtClassTime is absent, the 14 lookups before
    // it succeed, id is left at R.id.txtClassTime, and the 12 after it never run.
    missingId: {
      id = R.id.btnBook;
      // The lookup is generic and its result is cast on assignment, so a view of another class
      // under this id throws ClassCastException here instead of taking the missing-id path; the
      // same holds for every lookup below.
      AppCompatButton btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btnInviteGuest;
      AppCompatButton btnInviteGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteGuest == null) {
        break missingId;
      }

      id = R.id.classCard;
      CardView classCard = ViewBindings.findChildViewById(rootView, id);
      if (classCard == null) {
        break missingId;
      }

      id = R.id.classCardConstraintlayout;
      ConstraintLayout classCardConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (classCardConstraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.darkOverlay;
      ConstraintLayout darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      ImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.trainerProfileImage;
      CircleImageView trainerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (trainerProfileImage == null) {
        break missingId;
      }

      id = R.id.txtClassCapacity;
      TextView txtClassCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtClassCapacity == null) {
        break missingId;
      }

      id = R.id.txtClassDuration;
      TextView txtClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDuration == null) {
        break missingId;
      }

      id = R.id.txtClassInstructor;
      TextView txtClassInstructor = ViewBindings.findChildViewById(rootView, id);
      if (txtClassInstructor == null) {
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

      id = R.id.txtInviteGuestMessage;
      TextView txtInviteGuestMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteGuestMessage == null) {
        break missingId;
      }

      id = R.id.txtPartnerName;
      TextView txtPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerName == null) {
        break missingId;
      }

      id = R.id.txtSpotAssignmentLayout;
      ConstraintLayout txtSpotAssignmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotAssignmentLayout == null) {
        break missingId;
      }

      id = R.id.txtSpotNumberLayout;
      ConstraintLayout txtSpotNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotNumberLayout == null) {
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

      id = R.id.txtSpotTeamLayout;
      ConstraintLayout txtSpotTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotTeamLayout == null) {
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

      id = R.id.txtSpotTypeLayout;
      ConstraintLayout txtSpotTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotTypeLayout == null) {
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

      // The root cast comes only after all 27 lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CellBasecampClassInformationBinding((ConstraintLayout) rootView, btnBook,
          btnInviteGuest, classCard, classCardConstraintlayout, constraintLayout7,
          constraintLayout8, darkOverlay, imgGradient, linearLayout, trainerProfileImage,
          txtClassCapacity, txtClassDuration, txtClassInstructor, txtClassName, txtClassTime,
          txtInviteGuestMessage, txtPartnerName, txtSpotAssignmentLayout, txtSpotNumberLayout,
          txtSpotNumberTitle, txtSpotNumberValue, txtSpotTeamLayout, txtSpotTeamTitle,
          txtSpotTeamValue, txtSpotTypeLayout, txtSpotTypeTitle, txtSpotTypeValue);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, since the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
