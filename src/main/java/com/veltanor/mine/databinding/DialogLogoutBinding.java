/*
 * Holds the root of dialog_logout and its tv_apply_return and tv_cancel views, found by id once at
 * construction.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.veltanor.mine.R;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View tvApplyReturn;
  @NonNull public final View tvCancel;

  private DialogLogoutBinding(@NonNull View root) {
    rootView = root;
    tvApplyReturn = root.findViewById(R.id.tv_apply_return);
    tvCancel = root.findViewById(R.id.tv_cancel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog's container decides the root's layout params.
    return new DialogLogoutBinding(inflater.inflate(R.layout.dialog_logout, null, false));
  }
}
