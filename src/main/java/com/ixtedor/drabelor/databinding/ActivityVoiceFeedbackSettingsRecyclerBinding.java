/*
 * Gives typed access to the settings toolbar and the RecyclerView of the
 * activity_voice_feedback_settings_recycler layout, with static factories to inflate that layout
 * or bind an existing view to it. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(); the ones with a component call
 * ViewDataBinding.inflateInternal or the base bind with this layout id. The views are found by a
 * subclass and stored once through the protected constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityVoiceFeedbackSettingsRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final RecyclerView voiceFeedbackRecycler;

  /**
   * The toolbar comes before the RecyclerView; the two are of different types, so a swapped call
   * would not compile.
   */
  protected ActivityVoiceFeedbackSettingsRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar settingsToolbar, RecyclerView voiceFeedbackRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsToolbar = settingsToolbar;
    this.voiceFeedbackRecycler = voiceFeedbackRecycler;
  }

  @NonNull
  public static ActivityVoiceFeedbackSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceFeedbackSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing a parent with attachToRoot false keeps the tree detached while still using the
    // parent for layout parameters.
    return ViewDataBinding.<ActivityVoiceFeedbackSettingsRecyclerBinding>inflateInternal(inflater, R.layout.activity_voice_feedback_settings_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoiceFeedbackSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceFeedbackSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving getRoot() detached for the caller to attach, for example
    // with setContentView.
    return ViewDataBinding.<ActivityVoiceFeedbackSettingsRecyclerBinding>inflateInternal(inflater, R.layout.activity_voice_feedback_settings_recycler, null, false, component);
  }

  public static ActivityVoiceFeedbackSettingsRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceFeedbackSettingsRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the top view of activity_voice_feedback_settings_recycler; the cast narrows
    // the base ViewDataBinding result.
    return (ActivityVoiceFeedbackSettingsRecyclerBinding)bind(component, view, R.layout.activity_voice_feedback_settings_recycler);
  }
}
