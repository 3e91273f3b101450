package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * Abstract binding for R.layout.activity_notes, holding its four views, each non-null.
 */
public abstract class ActivityNotesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackArrow;

  @NonNull
  public final Toolbar notesToolbar;

  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final TextView txtSave;

  /**
   * Parameter order must match the order in which the subclass passes the views.
   */
  protected ActivityNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBackArrow, Toolbar notesToolbar, EditText txtNotes, TextView txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackArrow = imgBackArrow;
    this.notesToolbar = notesToolbar;
    this.txtNotes = txtNotes;
    this.txtSave = txtSave;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_notes. The tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityNotesBinding>inflateInternal(inflater, R.layout.activity_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is returned detached.
    return ViewDataBinding.<ActivityNotesBinding>inflateInternal(inflater, R.layout.activity_notes, null, false, component);
  }

  public static ActivityNotesBinding bind(@NonNull View view) {
    // Binds an existing activity_notes view tree through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_notes.
    return (ActivityNotesBinding)bind(component, view, R.layout.activity_notes);
  }
}
