/*
 * Binds the tab bubble layout: an icon and a title inside a ConstraintLayout root that is also
 * exposed as bubbleBackground. inflate builds tab_bubble, optionally attaches it to the parent,
 * and passes the root to bind. bind checks imgIcon and then txtTitle and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class TabBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleBackground;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtTitle;

  private TabBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubbleBackground, @NonNull ImageView imgIcon,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bubbleBackground = bubbleBackground;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attaching happens afterwards with
   * addView when attachToParent is true.
   */
  @NonNull
  public static TabBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the background layout itself, so it needs no lookup; a root of another view
      // type fails here with ClassCastException before any id is checked.
      ConstraintLayout bubbleBackground = (ConstraintLayout) rootView;

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bubbleBackground, so both refer to
      // one view.
      return new TabBubbleBinding((ConstraintLayout) rootView, bubbleBackground, imgIcon, txtTitle);
    }
    // Reached only through a break, so id names the lookup that returned null, e.g. R.id.imgIcon
    // when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
