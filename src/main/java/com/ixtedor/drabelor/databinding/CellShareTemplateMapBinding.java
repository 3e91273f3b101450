/*
 * Binds the map share template layout, which holds a Google Maps MapView and an ImageView under a
 * ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind looks up
 * both children, gMap first, and throws naming the first id it cannot find. The holder keeps only
 * references; the MapView is not created, started or configured here.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.google.android.gms.maps.MapView;

public final class CellShareTemplateMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView gMap;

  @NonNull
  public final ImageView imgMapPreview;

  private CellShareTemplateMapBinding(@NonNull ConstraintLayout rootView, @NonNull MapView gMap,
      @NonNull ImageView imgMapPreview) {
    this.rootView = rootView;
    this.gMap = gMap;
    this.imgMapPreview = imgMapPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareTemplateMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareTemplateMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. Attaching is done separately so that bind sees a
    // standalone root either way, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_share_template_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareTemplateMapBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.gMap;
      // gMap is looked up before imgMapPreview, so when both are absent the error names gMap.
      MapView gMap = ViewBindings.findChildViewById(rootView, id);
      if (gMap == null) {
        break missingId;
      }

      id = R.id.imgMapPreview;
      ImageView imgMapPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgMapPreview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type that still
      // contains both children throws ClassCastException here.
      return new CellShareTemplateMapBinding((ConstraintLayout) rootView, gMap, imgMapPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
