/*
 * Declares the data-binding type for the agreement web-view layout, which holds final references
 * to its seven views that a subclass supplies from the inflated hierarchy. The static inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a view
 * that is already inflated. The overloads that take no component pass DataBindingUtil's default
 * component.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

abstract public class ActivityBasecampAgreementWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar ProgressCircle;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnSign;
    @NonNull
    public final ConstraintLayout progressBackground;
    @NonNull
    public final Toolbar reservationsToolbar;
    @NonNull
    public final TextView txtViewTitle;
    @NonNull
    public final WebView webView;

    /**
     * Stores the views as given, and passes _localFieldCount on to ViewDataBinding as the number
     * of observable fields it tracks.
     */
    protected ActivityBasecampAgreementWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar ProgressCircle, TextView btnCancel, TextView btnSign
        , ConstraintLayout progressBackground, Toolbar reservationsToolbar, TextView txtViewTitle
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ProgressCircle = ProgressCircle;
        this.btnCancel = btnCancel;
        this.btnSign = btnSign;
        this.progressBackground = progressBackground;
        this.reservationsToolbar = reservationsToolbar;
        this.txtViewTitle = txtViewTitle;
        this.webView = webView;
    }

    @NonNull
    public static ActivityBasecampAgreementWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, and attachToRoot decides whether the new view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBasecampAgreementWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBasecampAgreementWebViewBinding>inflateInternal(inflater, R.layout.activity_basecamp_agreement_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBasecampAgreementWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBasecampAgreementWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller must add
        // it to a hierarchy.
        return ViewDataBinding.<ActivityBasecampAgreementWebViewBinding>inflateInternal(inflater, R.layout.activity_basecamp_agreement_web_view, null, false, component);
    }

    public static ActivityBasecampAgreementWebViewBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBasecampAgreementWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view, and the cast assumes
        // view came from this layout.
        return (ActivityBasecampAgreementWebViewBinding)bind(component, view, R.layout.activity_basecamp_agreement_web_view);
    }
}
