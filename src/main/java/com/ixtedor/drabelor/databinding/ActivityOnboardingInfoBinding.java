/*
 * Declares the data binding type for the onboarding info form. It exposes the form's save button,
 * images, labels, radio groups and their buttons, separator views and text inputs. The static
 * inflate and bind methods delegate to ViewDataBinding with R.layout.activity_onboarding_info. The
 * library supplies the concrete binding, which calls the protected constructor with views taken
 * from the inflated layout. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityOnboardingInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveHealthData;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final ImageView imgOnboardingHeader;

  @NonNull
  public final TextView lblDOB;

  @NonNull
  public final TextView lblGender;

  @NonNull
  public final TextView lblHeight;

  @NonNull
  public final TextView lblWeight;

  /**
   * The radio buttons and their RadioGroups are separate fields, so callers can read either a
   * single button's checked state or the group's selection.
   */
  @NonNull
  public final RadioButton rdoCM;

  @NonNull
  public final RadioButton rdoFT;

  @NonNull
  public final RadioButton rdoFemale;

  @NonNull
  public final RadioGroup rdoGroupGender;

  @NonNull
  public final RadioGroup rdoGroupHeight;

  @NonNull
  public final RadioGroup rdoGroupWeight;

  @NonNull
  public final RadioButton rdoKGS;

  @NonNull
  public final RadioButton rdoLBS;

  @NonNull
  public final RadioButton rdoMale;

  /**
   * The separators are typed as plain View, so any view class the layout uses for them fits.
   */
  @NonNull
  public final View sepFive;

  @NonNull
  public final View sepFour;

  @NonNull
  public final View sepOne;

  @NonNull
  public final View sepThree;

  @NonNull
  public final View sepTwo;

  @NonNull
  public final EditText txtDOB;

  @NonNull
  public final EditText txtHeight;

  @NonNull
  public final EditText txtWeight;

  /**
   * Parameters follow ASCII order of field name, so rdoCM and rdoFT come before rdoFemale, and
   * sepFive before sepOne. Neighbouring parameters often share a type, so views passed in the
   * wrong order would still compile and only the field names would be wrong.
   */
  protected ActivityOnboardingInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSaveHealthData, ImageView imgGradient,
      ImageView imgOnboardingHeader, TextView lblDOB, TextView lblGender, TextView lblHeight,
      TextView lblWeight, RadioButton rdoCM, RadioButton rdoFT, RadioButton rdoFemale,
      RadioGroup rdoGroupGender, RadioGroup rdoGroupHeight, RadioGroup rdoGroupWeight,
      RadioButton rdoKGS, RadioButton rdoLBS, RadioButton rdoMale, @NonNull View sepFive,
      @NonNull View sepFour, @NonNull View sepOne, @NonNull View sepThree, @NonNull View sepTwo,
      EditText txtDOB, EditText txtHeight, EditText txtWeight) {
    // Stores the component, the root and the count of observed fields; the view fields are
    // assigned after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveHealthData = btnSaveHealthData;
    this.imgGradient = imgGradient;
    this.imgOnboardingHeader = imgOnboardingHeader;
    this.lblDOB = lblDOB;
    this.lblGender = lblGender;
    this.lblHeight = lblHeight;
    this.lblWeight = lblWeight;
    this.rdoCM = rdoCM;
    this.rdoFT = rdoFT;
    this.rdoFemale = rdoFemale;
    this.rdoGroupGender = rdoGroupGender;
    this.rdoGroupHeight = rdoGroupHeight;
    this.rdoGroupWeight = rdoGroupWeight;
    this.rdoKGS = rdoKGS;
    this.rdoLBS = rdoLBS;
    this.rdoMale = rdoMale;
    this.sepFive = sepFive;
    this.sepFour = sepFour;
    this.sepOne = sepOne;
    this.sepThree = sepThree;
    this.sepTwo = sepTwo;
    this.txtDOB = txtDOB;
    this.txtHeight = txtHeight;
    this.txtWeight = txtWeight;
  }

  @NonNull
  public static ActivityOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry point forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the form layout, applies root and attachToRoot, and returns the
    // binding for it, typed by the generic argument.
    return ViewDataBinding.<ActivityOnboardingInfoBinding>inflateInternal(inflater, R.layout.activity_onboarding_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is detached.
    return ViewDataBinding.<ActivityOnboardingInfoBinding>inflateInternal(inflater, R.layout.activity_onboarding_info, null, false, component);
  }

  public static ActivityOnboardingInfoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID selects which binding class the library builds for the view; the result is
    // cast to this abstract type.
    return (ActivityOnboardingInfoBinding)bind(component, view, R.layout.activity_onboarding_info);
  }
}
