/*
 * Declares typed references, annotated non-null, to the views of the points info screen. These are
 * a toolbar, a logo image, several description and title labels, five zone rows, the minus, plus
 * and goal text views, and a learn-more text view; each zone row is a ConstraintLayout with a name
 * label and a range label. A subclass supplies the views through the protected constructor, which
 * stores each argument in the field of the same name after the ViewDataBinding superclass is set
 * up. The inflate overloads create a binding from the layout resource, and the bind overloads wrap
 * a view that is already inflated. The overloads without a component argument use
 * DataBindingUtil's default component and forward to the deprecated ones that take it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * Holds every view with an id in activity_dashboard_ixtedor_points_info. Each field is final and set
 * once by the constructor.
 */
public abstract class ActivityDashboardIxtedorPointsInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chartTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description3Title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar ixtedorPointsInfoToolbar;
    @NonNull
    public final android.widget.ImageView imgIxtedorPointsLogo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblDescription2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblDescription3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblDescription4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblPointsName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblPointsPerMinute;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblZone1Name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblZone2Name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblZone3Name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblZone4Name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblZone5Name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLearnMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtMinus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPlus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPointsGoal;
    /**
     * Each zoneNLayout goes with lblZoneNName and zoneNRange for the same N from 1 to 5. The
     * subclass fills each set from consecutive binding slots; for example, zone 1 comes from slots
     * 18, 19 and 20.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout zone1Layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView zone1Range;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout zone2Layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView zone2Range;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout zone3Layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView zone3Range;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout zone4Layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView zone4Range;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout zone5Layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView zone5Range;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
     * binding listens to, and the subclass passes 0. Views must arrive in exactly this parameter
     * order. Swapping two AppCompatTextView arguments would still compile but would store the
     * wrong view in each field.
     */
    protected ActivityDashboardIxtedorPointsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView chartTitle
        , androidx.appcompat.widget.AppCompatTextView description3Title
        , androidx.appcompat.widget.Toolbar ixtedorPointsInfoToolbar
        , android.widget.ImageView imgIxtedorPointsLogo
        , androidx.appcompat.widget.AppCompatTextView lblDescription
        , androidx.appcompat.widget.AppCompatTextView lblDescription2
        , androidx.appcompat.widget.AppCompatTextView lblDescription3
        , androidx.appcompat.widget.AppCompatTextView lblDescription4
        , androidx.appcompat.widget.AppCompatTextView lblPointsName
        , androidx.appcompat.widget.AppCompatTextView lblPointsPerMinute
        , androidx.appcompat.widget.AppCompatTextView lblZone1Name
        , androidx.appcompat.widget.AppCompatTextView lblZone2Name
        , androidx.appcompat.widget.AppCompatTextView lblZone3Name
        , androidx.appcompat.widget.AppCompatTextView lblZone4Name
        , androidx.appcompat.widget.AppCompatTextView lblZone5Name
        , androidx.appcompat.widget.AppCompatTextView txtLearnMore
        , androidx.appcompat.widget.AppCompatTextView txtMinus
        , androidx.appcompat.widget.AppCompatTextView txtPlus
        , androidx.appcompat.widget.AppCompatTextView txtPointsGoal
        , androidx.constraintlayout.widget.ConstraintLayout zone1Layout
        , androidx.appcompat.widget.AppCompatTextView zone1Range
        , androidx.constraintlayout.widget.ConstraintLayout zone2Layout
        , androidx.appcompat.widget.AppCompatTextView zone2Range
        , androidx.constraintlayout.widget.ConstraintLayout zone3Layout
        , androidx.appcompat.widget.AppCompatTextView zone3Range
        , androidx.constraintlayout.widget.ConstraintLayout zone4Layout
        , androidx.appcompat.widget.AppCompatTextView zone4Range
        , androidx.constraintlayout.widget.ConstraintLayout zone5Layout
        , androidx.appcompat.widget.AppCompatTextView zone5Range
    ) {
        // The superclass is built first. The assignments below only copy references, so a view
        // passed as null would stay null despite its @NonNull annotation.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartTitle = chartTitle;
        this.description3Title = description3Title;
        this.ixtedorPointsInfoToolbar = ixtedorPointsInfoToolbar;
        this.imgIxtedorPointsLogo = imgIxtedorPointsLogo;
        this.lblDescription = lblDescription;
        this.lblDescription2 = lblDescription2;
        this.lblDescription3 = lblDescription3;
        this.lblDescription4 = lblDescription4;
        this.lblPointsName = lblPointsName;
        this.lblPointsPerMinute = lblPointsPerMinute;
        this.lblZone1Name = lblZone1Name;
        this.lblZone2Name = lblZone2Name;
        this.lblZone3Name = lblZone3Name;
        this.lblZone4Name = lblZone4Name;
        this.lblZone5Name = lblZone5Name;
        this.txtLearnMore = txtLearnMore;
        this.txtMinus = txtMinus;
        this.txtPlus = txtPlus;
        this.txtPointsGoal = txtPointsGoal;
        this.zone1Layout = zone1Layout;
        this.zone1Range = zone1Range;
        this.zone2Layout = zone2Layout;
        this.zone2Range = zone2Range;
        this.zone3Layout = zone3Layout;
        this.zone3Range = zone3Range;
        this.zone4Layout = zone4Layout;
        this.zone4Range = zone4Range;
        this.zone5Layout = zone5Layout;
        this.zone5Range = zone5Range;
    }

    /**
     * parent and attachToRoot act as in LayoutInflater.inflate. A parent with attachToRoot false
     * supplies layout params for the root without adding the root to that parent.
     */
    @NonNull
    public static ActivityDashboardIxtedorPointsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes the binding component typed as Object and hands it on to inflateInternal unchanged.
     */
    @Deprecated
    @NonNull
    public static ActivityDashboardIxtedorPointsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_dashboard_ixtedor_points_info and returns the
        // binding for its root, typed by the explicit type argument.
        return ViewDataBinding.<ActivityDashboardIxtedorPointsInfoBinding>inflateInternal(inflater, R.layout.activity_dashboard_ixtedor_points_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDashboardIxtedorPointsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload with DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDashboardIxtedorPointsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the inflated root is not added to any
        // ViewGroup and has no parent to take layout params from.
        return ViewDataBinding.<ActivityDashboardIxtedorPointsInfoBinding>inflateInternal(inflater, R.layout.activity_dashboard_ixtedor_points_info, null, false, component);
    }
    /**
     * The view is expected to be the root of activity_dashboard_ixtedor_points_info, because the
     * result is cast to this binding type.
     */
    public static ActivityDashboardIxtedorPointsInfoBinding bind(@NonNull android.view.View view) {
        // Fills in DataBindingUtil's default component and forwards to the deprecated two-argument
        // overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDashboardIxtedorPointsInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The inherited bind(component, view, layoutId) returns a ViewDataBinding. If that binding
        // is of another type, this cast throws ClassCastException.
        return (ActivityDashboardIxtedorPointsInfoBinding)bind(component, view, R.layout.activity_dashboard_ixtedor_points_info);
    }
}
