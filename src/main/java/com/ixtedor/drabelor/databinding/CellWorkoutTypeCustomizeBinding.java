/*
 * Binds the inflated cell_workout_type_customize layout, rooted in a LinearLayout, to typed fields
 * for two cards, a header container, add, icon and menu images, an image container, and name and
 * GPS text. The inflate overloads defer to bind, which searches for all nine children in order and
 * only then calls the private constructor, so a returned binding never holds a null field. getRoot
 * returns the LinearLayout itself.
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

public final class CellWorkoutTypeCustomizeBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; because every child field is found beneath the root, none of
   * them is the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView crdCustomizeCell;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final TextView txtGPS;

  @NonNull
  public final TextView txtName;

  private CellWorkoutTypeCustomizeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView2, @NonNull CardView crdCustomizeCell,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgAdd, @NonNull ImageView imgIcon,
      @NonNull ImageView imgMenu, @NonNull RelativeLayout layRelImg, @NonNull TextView txtGPS,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.crdCustomizeCell = crdCustomizeCell;
    this.headerLayout = headerLayout;
    this.imgAdd = imgAdd;
    this.imgIcon = imgIcon;
    this.imgMenu = imgMenu;
    this.layRelImg = layRelImg;
    this.txtGPS = txtGPS;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutTypeCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutTypeCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true, addView attaches the
    // root and parent must not be null.
    View root = inflater.inflate(R.layout.cell_workout_type_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutTypeCustomizeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is reassigned before every search, so at a break it holds the absent view's id. For
    // example, if imgMenu is missing, the first five lookups succeed, id is R.id.imgMenu, and
    // lay_rel_img, txtGPS and txtName are not searched.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.crdCustomizeCell;
      CardView crdCustomizeCell = ViewBindings.findChildViewById(rootView, id);
      if (crdCustomizeCell == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      // The resource id keeps its underscore while the field is camel case; both names refer to
      // the same view.
      id = R.id.lay_rel_img;
      RelativeLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      // Spelled txtGPS, unlike the txtGps id used by CellWorkoutTypeBinding, so the two are
      // distinct id constants.
      id = R.id.txtGPS;
      TextView txtGPS = ViewBindings.findChildViewById(rootView, id);
      if (txtGPS == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; another root type throws ClassCastException after
      // all lookups succeed.
      return new CellWorkoutTypeCustomizeBinding((LinearLayout) rootView, cardView2,
          crdCustomizeCell, headerLayout, imgAdd, imgIcon, imgMenu, layRelImg, txtGPS, txtName);
    }
    // Reached only by a break; the resource name of id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
