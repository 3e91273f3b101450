/*
 * Holds typed, non-null references to the views in the activity_membership layout that have an id.
 * Screen code can then reach the plan options, price labels, legal links, status texts and loading
 * overlay without looking each view up. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * overloads that take one. A concrete subclass matches the views and then calls the protected
 * constructor, which fills every field once.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * The class is abstract because a concrete subclass does the view lookup. The constructor is
 * protected, so code outside this package and its subclasses gets an instance through inflate or
 * bind.
 */
public abstract class ActivityMembershipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetStarted;

  /**
   * Each of the three plans (monthly, quarterly and yearly) has a ConstraintLayout container.
   * Separate title, price, savings-text and divider fields sit beside it for that plan.
   */
  @NonNull
  public final ConstraintLayout btnMonthly;

  @NonNull
  public final ConstraintLayout btnQuarterly;

  @NonNull
  public final ConstraintLayout btnYearly;

  @NonNull
  public final ImageView imgFeatures;

  @NonNull
  public final ConstraintLayout loadingButtonLayout;

  /**
   * loadingLayout, loadingButtonLayout, loadingCircle and txtLoading are the views of the loading
   * overlay. Nothing in this class shows or hides them.
   */
  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final Toolbar membershipToolbar;

  @NonNull
  public final View monthlyDivider;

  @NonNull
  public final View quarterlyDivider;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final AppCompatTextView txtBestValue;

  @NonNull
  public final TextView txtBilledYearly;

  @NonNull
  public final TextView txtByContinuingTitle;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final AppCompatTextView txtMonthly;

  @NonNull
  public final AppCompatTextView txtMonthlyPrice;

  @NonNull
  public final TextView txtMonthlySave;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtQuarterly;

  @NonNull
  public final AppCompatTextView txtQuarterlyPrice;

  @NonNull
  public final TextView txtQuarterlySave;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtSeeOtherOptions;

  @NonNull
  public final AppCompatTextView txtSevenDayFreeTrial;

  @NonNull
  public final TextView txtStatus;

  /**
   * txtSubscriptionActive, txtStatus and txtSubscriptionExpires are kept apart from the per-plan
   * views. This class does not set their visibility or text.
   */
  @NonNull
  public final TextView txtSubscriptionActive;

  @NonNull
  public final TextView txtSubscriptionBenefits;

  @NonNull
  public final TextView txtSubscriptionExpires;

  @NonNull
  public final TextView txtSubscriptionTerms;

  @NonNull
  public final TextView txtSubscriptionTerms2;

  @NonNull
  public final TextView txtTermsOfService;

  @NonNull
  public final AppCompatTextView txtYearly;

  @NonNull
  public final AppCompatTextView txtYearlyPrice;

  @NonNull
  public final TextView txtYearlySave;

  @NonNull
  public final TextView txtYearlySevenDayTrial;

  @NonNull
  public final View yearlyDivider;

  protected ActivityMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetStarted, ConstraintLayout btnMonthly, ConstraintLayout btnQuarterly,
      ConstraintLayout btnYearly, ImageView imgFeatures, ConstraintLayout loadingButtonLayout,
      ProgressBar loadingCircle, ConstraintLayout loadingLayout, Toolbar membershipToolbar,
      View monthlyDivider, View quarterlyDivider, TextView txtAnd,
      AppCompatTextView txtBestValue, TextView txtBilledYearly, TextView txtByContinuingTitle,
      TextView txtLoading, AppCompatTextView txtMonthly, AppCompatTextView txtMonthlyPrice,
      TextView txtMonthlySave, TextView txtPrivacyPolicy, AppCompatTextView txtQuarterly,
      AppCompatTextView txtQuarterlyPrice, TextView txtQuarterlySave, TextView txtRestore,
      TextView txtSeeOtherOptions, AppCompatTextView txtSevenDayFreeTrial, TextView txtStatus,
      TextView txtSubscriptionActive, TextView txtSubscriptionBenefits,
      TextView txtSubscriptionExpires, TextView txtSubscriptionTerms,
      TextView txtSubscriptionTerms2, TextView txtTermsOfService, AppCompatTextView txtYearly,
      AppCompatTextView txtYearlyPrice, TextView txtYearlySave, TextView txtYearlySevenDayTrial,
      View yearlyDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetStarted = btnGetStarted;
    this.btnMonthly = btnMonthly;
    this.btnQuarterly = btnQuarterly;
    this.btnYearly = btnYearly;
    this.imgFeatures = imgFeatures;
    this.loadingButtonLayout = loadingButtonLayout;
    this.loadingCircle = loadingCircle;
    this.loadingLayout = loadingLayout;
    this.membershipToolbar = membershipToolbar;
    this.monthlyDivider = monthlyDivider;
    this.quarterlyDivider = quarterlyDivider;
    this.txtAnd = txtAnd;
    this.txtBestValue = txtBestValue;
    this.txtBilledYearly = txtBilledYearly;
    this.txtByContinuingTitle = txtByContinuingTitle;
    this.txtLoading = txtLoading;
    this.txtMonthly = txtMonthly;
    this.txtMonthlyPrice = txtMonthlyPrice;
    this.txtMonthlySave = txtMonthlySave;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtQuarterly = txtQuarterly;
    this.txtQuarterlyPrice = txtQuarterlyPrice;
    this.txtQuarterlySave = txtQuarterlySave;
    this.txtRestore = txtRestore;
    this.txtSeeOtherOptions = txtSeeOtherOptions;
    this.txtSevenDayFreeTrial = txtSevenDayFreeTrial;
    this.txtStatus = txtStatus;
    this.txtSubscriptionActive = txtSubscriptionActive;
    this.txtSubscriptionBenefits = txtSubscriptionBenefits;
    this.txtSubscriptionExpires = txtSubscriptionExpires;
    this.txtSubscriptionTerms = txtSubscriptionTerms;
    this.txtSubscriptionTerms2 = txtSubscriptionTerms2;
    this.txtTermsOfService = txtTermsOfService;
    this.txtYearly = txtYearly;
    this.txtYearlyPrice = txtYearlyPrice;
    this.txtYearlySave = txtYearlySave;
    this.txtYearlySevenDayTrial = txtYearlySevenDayTrial;
    this.yearlyDivider = yearlyDivider;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_membership and returns the binding that the
    // data-binding library creates for it, typed here as this class.
    return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view stays unattached until the caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, null, false, component);
  }

  /**
   * Expects a view that is already the root of an inflated activity_membership layout, and uses
   * the default component.
   */
  public static ActivityMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // bind takes the component, the view and the layout id in that order. The cast assumes the
    // view really came from activity_membership.
    return (ActivityMembershipBinding)bind(component, view, R.layout.activity_membership);
  }
}
