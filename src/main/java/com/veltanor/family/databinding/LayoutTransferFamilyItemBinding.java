/*
 * Binds the layout of a transfer-family row and keeps only its root view, which
 * TransferFamilyListAdapter uses as a TextView.
 */
package com.veltanor.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.veltanor.family.R;

public final class LayoutTransferFamilyItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  private LayoutTransferFamilyItemBinding(@NonNull View root) {
    rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferFamilyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // without adding it, which RecyclerView needs; the root is added only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_transfer_family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutTransferFamilyItemBinding(root);
  }
}
