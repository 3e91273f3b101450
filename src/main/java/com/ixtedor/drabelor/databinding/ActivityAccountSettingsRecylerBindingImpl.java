/*
 * Concrete binding for the account settings layout: the constructor collects the layout's views
 * into a ten-slot array, hands them to the parent's fields by slot, then requests one rebind.
 * Rebinding only clears a dirty flag, since the layout binds no variables and watches no
 * observable fields.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityAccountSettingsRecylerBindingImpl extends ActivityAccountSettingsRecylerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so the
    // nine ids take slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.prgCard, 1);
    sViewsWithIds.put(R.id.prgGymLoading, 2);
    sViewsWithIds.put(R.id.txtPrgStatus, 3);
    sViewsWithIds.put(R.id.btnLogout, 4);
    sViewsWithIds.put(R.id.accountSettingsToolbar, 5);
    sViewsWithIds.put(R.id.settingsRecycler, 6);
    sViewsWithIds.put(R.id.loadingLayout, 7);
    sViewsWithIds.put(R.id.loadingCircle, 8);
    sViewsWithIds.put(R.id.txtDeleteAccount, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityAccountSettingsRecylerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 10 must exceed the largest slot used above, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private ActivityAccountSettingsRecylerBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot numbers follow sViewsWithIds, not parameter order: the toolbar is bindings[5] because
    // accountSettingsToolbar was put at 5. The 0 local field count means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag, then setRootTag marks root as owned by this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks the binding dirty; hasPendingBindings reports true until
        // executeBindings resets it to 0.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
