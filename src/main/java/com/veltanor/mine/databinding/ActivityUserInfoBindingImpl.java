/*
 * Concrete binding for activity_user_info. Each of the eleven view ids gets a slot from 1 to 11,
 * mapBindings fills an array from the inflated tree, and the private constructor casts each slot
 * into the matching field. No variables or observable fields exist, so the binding hooks do
 * nothing.
 */
package com.veltanor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.veltanor.mine.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the indexes read in the private constructor; swapping two
    // would put the wrong view behind a field or fail its cast.
    sViewsWithIds.put(R.id.cl_user_head, 1);
    sViewsWithIds.put(R.id.iv_user_head, 2);
    sViewsWithIds.put(R.id.cl_user_name, 3);
    sViewsWithIds.put(R.id.tv_user_name, 4);
    sViewsWithIds.put(R.id.cl_user_sex, 5);
    sViewsWithIds.put(R.id.tv_user_sex, 6);
    sViewsWithIds.put(R.id.cl_user_phone, 7);
    sViewsWithIds.put(R.id.tv_user_phone, 8);
    sViewsWithIds.put(R.id.cl_user_password, 9);
    sViewsWithIds.put(R.id.cl_user_wx, 10);
    sViewsWithIds.put(R.id.tv_item_confirm_cancellation, 11);
  }

  public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, one more than the highest index, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[4], (View) bindings[5], (TextView) bindings[6], (View) bindings[7], (TextView) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11]);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells callers that no variable with that id exists.
    return false;
  }
}
