/*
 * Maps the cell_user_setting_seek_bar layout, a LinearLayout root with a ConstraintLayout, a
 * SeekBar and two TextViews, onto final fields. inflate creates the tree and calls bind, and bind
 * looks up the four children in turn. It builds the binding only if none is missing. The class
 * sets no SeekBar range, progress or listener; callers configure the views after binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUserSettingSeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * A plain android.widget.SeekBar; the lookup cast in bind requires that class or a subclass in
   * the layout.
   */
  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextView txtVolumeDetail;

  @NonNull
  public final TextView txtVolumeTitle;

  private CellUserSettingSeekBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull SeekBar seekBarVolume,
      @NonNull TextView txtVolumeDetail, @NonNull TextView txtVolumeTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.seekBarVolume = seekBarVolume;
    this.txtVolumeDetail = txtVolumeDetail;
    this.txtVolumeTitle = txtVolumeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root; attaching, if asked for, is done explicitly
    // next.
    View root = inflater.inflate(R.layout.cell_user_setting_seek_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingSeekBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.txtVolumeDetail;
      TextView txtVolumeDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtVolumeDetail == null) {
        break missingId;
      }

      id = R.id.txtVolumeTitle;
      TextView txtVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVolumeTitle == null) {
        break missingId;
      }

      // Built only once all four views are found; the LinearLayout cast also requires that root
      // type.
      return new CellUserSettingSeekBarBinding((LinearLayout) rootView, headerLayout, seekBarVolume,
          txtVolumeDetail, txtVolumeTitle);
    }
    // Name comes back as "package:type/entry", e.g. "com.ixtedor.drabelor:id/seekBarVolume".
    String missingId = rootView.getResources().getResourceName(id);
    // Trace: with headerLayout found and seekBarVolume missing, the break leaves id at
    // R.id.seekBarVolume and both TextViews go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
