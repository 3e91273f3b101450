/*
 * Provides typed access to the two views with ids in the features layout: a RecyclerView and a
 * Toolbar. A subclass hands both to the protected constructor, which stores them after the
 * ViewDataBinding superclass is set up. The inflate methods build a binding from
 * R.layout.activity_features, and bind wraps an existing root view. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated overloads.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityFeaturesBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView featuresRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar featuresToolbar;
    /**
     * The two views must be passed in this order; _localFieldCount is forwarded unchanged.
     */
    protected ActivityFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView featuresRecyclerView
        , androidx.appcompat.widget.Toolbar featuresToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featuresRecyclerView = featuresRecyclerView;
        this.featuresToolbar = featuresToolbar;
    }
    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFeaturesBinding>inflateInternal(inflater, R.layout.activity_features, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root is left unattached.
        return ViewDataBinding.<ActivityFeaturesBinding>inflateInternal(inflater, R.layout.activity_features, null, false, component);
    }
    public static ActivityFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is of another type.
        return (ActivityFeaturesBinding)bind(component, view, R.layout.activity_features);
    }
}
