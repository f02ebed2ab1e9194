/*
 * Fills the abstract binding for activity_cancel_account_wait. A static table gives each view with
 * an id a slot number, and mapBindings walks the root once to fill a six-slot array. The private
 * constructor then hands slots 1–5 to the parent's fields and keeps slot 0, the root
 * ConstraintLayout. The layout has no variables or expressions, so the dirty-flag cycle only marks
 * the binding pending in invalidateAll and clears it in executeBindings.
 */
package com.veltanor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

public class ActivityCancelAccountWaitBindingImpl extends ActivityCancelAccountWaitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is reserved for the root, so numbering starts at 1. The count of 6 given to
    // mapBindings is the highest slot plus one.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.tv_title_hint, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_account_date, 4);
    sViewsWithIds.put(R.id.tv_item_withdraw_an_application, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivityCancelAccountWaitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an Object[] indexed by those slots; for example, bindings[4] holds the
    // view whose id is tv_account_date.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCancelAccountWaitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order, so tvAccountDate takes
    // bindings[4] and tvTitleHint takes bindings[2]. The 0 is the local field count because
    // nothing is observed.
    super(bindingComponent, root, 0
        , (com.veltanor.common.view.TitleBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout's marker tag on the root. setRootTag then stores this binding on the root
    // so later lookups on that view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is this binding's only flag. Writing it under the same lock that
        // hasPendingBindings and executeBindings take keeps their reads consistent.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts, including the initial -1 that holds before invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, because there are no expressions to push into the views.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
