/*
 * Wires the authentication layout's views into the fields of its base binding class. A static
 * table gives each view id a slot index, mapBindings fills a 15-slot array from the root view, and
 * the private constructor casts each slot to its widget type and passes it to the superclass. The
 * layout binds no variables, so a single dirty flag only records whether a rebind is pending.
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under a
 * lock on the instance.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slot 0 holds the root ConstraintLayout, so the ids start at 1, and the slot count of 15
        // passed to mapBindings is the highest index, 14, plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgGradient, 1);
        sViewsWithIds.put(R.id.txtForgotPassword, 2);
        sViewsWithIds.put(R.id.txtEmail, 3);
        sViewsWithIds.put(R.id.txtPass, 4);
        sViewsWithIds.put(R.id.btnSigninSignUp, 5);
        sViewsWithIds.put(R.id.imgAuthHeader, 6);
        sViewsWithIds.put(R.id.txtSkip, 7);
        sViewsWithIds.put(R.id.btnFacebookLogin, 8);
        sViewsWithIds.put(R.id.btnGoogleSignIn, 9);
        sViewsWithIds.put(R.id.txtHaveAnAccount, 10);
        sViewsWithIds.put(R.id.txtLoginJoin, 11);
        sViewsWithIds.put(R.id.txtClose, 12);
        sViewsWithIds.put(R.id.progressBackground, 13);
        sViewsWithIds.put(R.id.sensorProgressCircle, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each bindings index must match the slot
        // given to that id in the static table; for example, btnFacebookLogin is put at 8 and read
        // from bindings[8] as a LoginButton.
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[8]
            , (com.google.android.gms.common.SignInButton) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing but the binding as a whole can become stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId without storing the value; nothing in this class
        // reads variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout binds no expressions, so only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
