/*
 * Fills the abstract binding for activity_setting. A static table assigns twelve view ids to slots
 * 1–12, and mapBindings walks the root once to fill a thirteen-element array. The private
 * constructor passes twelve slots to the parent in its parameter order and keeps slot 0, the root
 * ConstraintLayout, for itself. With no variables or expressions, binding work is limited to one
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.veltanor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1 because 0 is reserved for the root view; the numbering must match the
    // indexes read in the constructor below.
    sViewsWithIds.put(R.id.tb_setting_title, 1);
    sViewsWithIds.put(R.id.cl_setting_notification_settings, 2);
    sViewsWithIds.put(R.id.cl_setting_two, 3);
    sViewsWithIds.put(R.id.cl_setting_personal_information, 4);
    sViewsWithIds.put(R.id.cl_setting_third_party_information, 5);
    sViewsWithIds.put(R.id.cl_setting_privacy_agreement, 6);
    sViewsWithIds.put(R.id.cl_setting_version_update, 7);
    sViewsWithIds.put(R.id.tv_version_title, 8);
    sViewsWithIds.put(R.id.tv_version_content, 9);
    sViewsWithIds.put(R.id.iv_version_next, 10);
    sViewsWithIds.put(R.id.cl_setting_about_wrigley_intellects, 11);
    sViewsWithIds.put(R.id.tv_logout, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the highest slot (12) plus one for the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the parent's parameters, not slot numbers. The first argument is
    // bindings[11], the view with id cl_setting_about_wrigley_intellects, and tbSettingTitle takes
    // bindings[1]. The leading 0 means no observable fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (com.veltanor.common.view.TitleBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    // Slot 0 is the root; it has no public field and is kept only here.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout marker tag on the root. setRootTag then attaches this binding to the root
    // for later lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts in the pending state, so the first frame after construction runs executeBindings
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit. It is set under the lock that hasPendingBindings and
        // executeBindings also take.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True for any nonzero value, including the initial -1 before invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, because no expression writes into the views.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
