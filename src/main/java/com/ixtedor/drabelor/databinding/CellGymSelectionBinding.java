/*
 * Binds the cell_gym_selection layout, whose LinearLayout root holds a ConstraintLayout, a
 * CardView and two TextViews. Both inflate overloads finish in bind, which checks headerLayout,
 * selectGymCard, txtChangeGyms and txtGymName in that order. The holder is built only after all
 * four are found; otherwise a NullPointerException reports the first absent id. The public fields
 * are final and set once, so they stay tied to the view tree passed to bind.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellGymSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CardView selectGymCard;

  @NonNull
  public final TextView txtChangeGyms;

  @NonNull
  public final TextView txtGymName;

  private CellGymSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull CardView selectGymCard,
      @NonNull TextView txtChangeGyms, @NonNull TextView txtGymName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.selectGymCard = selectGymCard;
    this.txtChangeGyms = txtChangeGyms;
    this.txtGymName = txtGymName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not converted into LayoutParams;
   * prefer the three-argument form when the root will sit in a known container.
   */
  @NonNull
  public static CellGymSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGymSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_gym_selection, parent, false);
    // Attaching is a separate step so the method can still return the binding of the inflated
    // root; a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGymSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.selectGymCard;
      CardView selectGymCard = ViewBindings.findChildViewById(rootView, id);
      if (selectGymCard == null) {
        break missingId;
      }

      id = R.id.txtChangeGyms;
      TextView txtChangeGyms = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeGyms == null) {
        break missingId;
      }

      id = R.id.txtGymName;
      TextView txtGymName = ViewBindings.findChildViewById(rootView, id);
      if (txtGymName == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast assumes the root is a LinearLayout and
      // throws ClassCastException if it is not.
      return new CellGymSelectionBinding((LinearLayout) rootView, headerLayout, selectGymCard,
          txtChangeGyms, txtGymName);
    }
    // If txtChangeGyms were missing, id would still be R.id.txtChangeGyms because the break comes
    // right after that assignment, and the message would carry its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
