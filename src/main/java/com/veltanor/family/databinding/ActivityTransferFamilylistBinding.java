/*
 * Binds the layout of the transfer-list screen: it inflates the layout with no parent and keeps
 * the two views found in it by id.
 */
package com.veltanor.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.veltanor.family.R;

public final class ActivityTransferFamilylistBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView rvFamilyUserList;
  @NonNull public final View tvItemMoveFamilyOk;

  private ActivityTransferFamilylistBinding(@NonNull View root) {
    rootView = root;
    rvFamilyUserList = root.findViewById(R.id.rv_family_user_list);
    tvItemMoveFamilyOk = root.findViewById(R.id.tv_item_move_family_ok);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferFamilylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root, for example with setContentView.
    return new ActivityTransferFamilylistBinding(inflater.inflate(R.layout.activity_transfer_familylist, null, false));
  }
}
