/*
 * Declares the view references of the class booking screen: three included cells exposed as their
 * own bindings, a recycler list, an empty-state layout, a progress card and its status text. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_class_booking. Data binding picks the concrete subclass for that layout id, so
 * callers get an instance only through these methods.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class FragmentClassBookingBinding extends ViewDataBinding {
  /**
   * The banner is a data-binding layout whose changes the concrete subclass tracks as an observed
   * field.
   */
  @NonNull
  public final CellBasecampChallengeBannerBinding cellBanner;

  /**
   * The date picker and gym selection are held as separate bindings built over their included
   * views.
   */
  @NonNull
  public final CellDatePickerBinding cellDatePicker;

  @NonNull
  public final CellGymSelectionBinding cellGymSelection;

  @NonNull
  public final RecyclerView classBookingRecycler;

  @NonNull
  public final ConstraintLayout layoutNoClasses;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final TextView txtPrgStatus;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * constructor is protected, so only a subclass can call it.
   */
  protected FragmentClassBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CellBasecampChallengeBannerBinding cellBanner, CellDatePickerBinding cellDatePicker,
      CellGymSelectionBinding cellGymSelection, RecyclerView classBookingRecycler,
      ConstraintLayout layoutNoClasses, CardView prgCard, TextView txtPrgStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellBanner = cellBanner;
    this.cellDatePicker = cellDatePicker;
    this.cellGymSelection = cellGymSelection;
    this.classBookingRecycler = classBookingRecycler;
    this.layoutNoClasses = layoutNoClasses;
    this.prgCard = prgCard;
    this.txtPrgStatus = txtPrgStatus;
  }

  @NonNull
  public static FragmentClassBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated tree is added
    // to root; otherwise root, if given, only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentClassBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here decides which concrete subclass inflateInternal creates.
    return ViewDataBinding.<FragmentClassBookingBinding>inflateInternal(inflater, R.layout.fragment_class_booking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentClassBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassBookingBinding>inflateInternal(inflater, R.layout.fragment_class_booking, null, false, component);
  }

  public static FragmentClassBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static FragmentClassBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_class_booking; the cast holds only if that layout maps
    // to a subclass of this type.
    return (FragmentClassBookingBinding)bind(component, view, R.layout.fragment_class_booking);
  }
}
