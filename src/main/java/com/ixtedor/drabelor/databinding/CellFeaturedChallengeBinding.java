/*
 * Holds typed references to the views of the cell_featured_challenge layout: two cards, each with
 * a feature image, a verified icon, a title, a subtitle and a join button. Both inflate overloads
 * create the layout and hand its root to bind. bind looks up fifteen descendant views by id and
 * passes them, with the root, to the private constructor, so every field of a returned instance is
 * set. getRoot then gives back that same root ConstraintLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * always refers to the views it was built from.
 */
public final class CellFeaturedChallengeBinding implements ViewBinding {
  /**
   * Also returned by getRoot. bind fills it by casting the incoming view to ConstraintLayout, so
   * binding a root of any other class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnSecondJoin;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final ConstraintLayout firstFeatureView;

  @NonNull
  public final CircleImageView imgFirstFeature;

  @NonNull
  public final CircleImageView imgSecondFeature;

  @NonNull
  public final ImageView imgSecondVerified;

  @NonNull
  public final ImageView imgVerified;

  /**
   * Here parentLayout is found by id among the root's descendants, like every other field. The
   * goal-challenge and goal-progress bindings instead take their parentLayout from the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout secondFeatureView;

  @NonNull
  public final TextView txtSecondSubtitle;

  @NonNull
  public final TextView txtSecondTitle;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores its arguments. The non-null promise of the annotations is kept by bind, which
   * leaves through the error path before this call if any lookup returned null.
   */
  private CellFeaturedChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull Button btnSecondJoin, @NonNull CardView cardFirst, @NonNull CardView cardSecond,
      @NonNull ConstraintLayout firstFeatureView, @NonNull CircleImageView imgFirstFeature,
      @NonNull CircleImageView imgSecondFeature, @NonNull ImageView imgSecondVerified,
      @NonNull ImageView imgVerified, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout secondFeatureView, @NonNull TextView txtSecondSubtitle,
      @NonNull TextView txtSecondTitle, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnSecondJoin = btnSecondJoin;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.firstFeatureView = firstFeatureView;
    this.imgFirstFeature = imgFirstFeature;
    this.imgSecondFeature = imgSecondFeature;
    this.imgSecondVerified = imgSecondVerified;
    this.imgVerified = imgVerified;
    this.parentLayout = parentLayout;
    this.secondFeatureView = secondFeatureView;
    this.txtSecondSubtitle = txtSecondSubtitle;
    this.txtSecondTitle = txtSecondTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeaturedChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout width and height attributes are not applied until it is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFeaturedChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the call returns the cell's own root rather than
    // the parent. A non-null parent is still used to build matching layout params. Attaching is
    // then done by hand below, so bind receives the cell root in both cases.
    View root = inflater.inflate(R.layout.cell_featured_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeaturedChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path while id still
    // holds the id that failed. Lookups run in the order written, so only the first missing view
    // is reported. For example, if btnJoin is found but btnSecondJoin is not, id equals
    // R.id.btnSecondJoin at the break, and no later lookup runs.
    missingId: {
      id = R.id.btnJoin;
      // findChildViewById is generic, so the declared type decides the cast. If the element with
      // this id is not a Button, the assignment throws ClassCastException rather than breaking to
      // the missing-id path.
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnSecondJoin;
      Button btnSecondJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondJoin == null) {
        break missingId;
      }

      id = R.id.cardFirst;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cardSecond;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.firstFeatureView;
      ConstraintLayout firstFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (firstFeatureView == null) {
        break missingId;
      }

      id = R.id.imgFirstFeature;
      CircleImageView imgFirstFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstFeature == null) {
        break missingId;
      }

      id = R.id.imgSecondFeature;
      CircleImageView imgSecondFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondFeature == null) {
        break missingId;
      }

      id = R.id.imgSecondVerified;
      ImageView imgSecondVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondVerified == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.secondFeatureView;
      ConstraintLayout secondFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (secondFeatureView == null) {
        break missingId;
      }

      id = R.id.txtSecondSubtitle;
      TextView txtSecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondSubtitle == null) {
        break missingId;
      }

      id = R.id.txtSecondTitle;
      TextView txtSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondTitle == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views. The second cast of rootView
      // is the one that can fail for a root that is not a ConstraintLayout.
      return new CellFeaturedChallengeBinding((ConstraintLayout) rootView, btnJoin, btnSecondJoin,
          cardFirst, cardSecond, firstFeatureView, imgFirstFeature, imgSecondFeature,
          imgSecondVerified, imgVerified, parentLayout, secondFeatureView, txtSecondSubtitle,
          txtSecondTitle, txtSubtitle, txtTitle);
    }
    // Reached only through a break. Turns the numeric id into its resource name, e.g.
    // com.ixtedor.drabelor:id/btnJoin, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
