/*
 * Binds the notification icon, profile picture and search EditText of the
 * cell_social_dashboard_search_bar layout to typed fields. Both inflate methods end in bind, which
 * can also take a view inflated elsewhere. bind looks up the header, notification icon, profile
 * picture and search field in that order. It builds the binding only when all four exist and
 * otherwise throws for the first missing ID.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the cell_social_dashboard_search_bar layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialDashboardSearchBarBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Image view for notification.
   */
  public final ImageView imgNotification;

  /**
   * Profile picture.
   */
  public final CircleImageView imgProfile;

  /**
   * Text view for the search bar.
   */
  public final EditText txtSearch;

  /**
   * Private, and called from bind only after every lookup returned a view, so the public fields
   * are never null.
   */
  private CellSocialDashboardSearchBarBinding(LinearLayout rootView,
      ConstraintLayout headerLayout, ImageView imgNotification, CircleImageView imgProfile,
      EditText txtSearch) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgNotification = imgNotification;
    this.imgProfile = imgProfile;
    this.txtSearch = txtSearch;
  }

  /**
   * Returns the LinearLayout root the binding wraps.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must add the returned root to a container.
   */
  @NonNull
  public static CellSocialDashboardSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialDashboardSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the root itself, while parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.cell_social_dashboard_search_bar, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialDashboardSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first; a missing txtSearch, for instance, breaks out with id
    // equal to R.id.txtSearch.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; another root type throws
      // ClassCastException.
      return new CellSocialDashboardSearchBarBinding((LinearLayout) rootView, headerLayout,
          imgNotification, imgProfile, txtSearch);
    }
    // Only a break leads here; the ID is turned into its resource name to say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
