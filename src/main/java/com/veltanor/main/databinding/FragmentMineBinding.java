/*
 * Binds the mine fragment layout and resolves clUserHead, ivMineHead, tvMineName and three ll item
 * views by id in the constructor. Its only factory is the three-argument inflate, which calls the
 * constructor directly.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.veltanor.main.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View clUserHead;
  @NonNull public final ImageView ivMineHead;
  @NonNull public final TextView tvMineName;
  @NonNull public final View llItemFirmwareUpgrade;
  @NonNull public final View llItemVirtualExperience;
  @NonNull public final View llItemMoreSettings;

  private FragmentMineBinding(@NonNull View root) {
    rootView = root;
    clUserHead = root.findViewById(R.id.cl_user_head);
    // ivMineHead and tvMineName have specific types, so the views under those ids must be an
    // ImageView and a TextView, or construction throws ClassCastException.
    ivMineHead = root.findViewById(R.id.iv_mine_head);
    tvMineName = root.findViewById(R.id.tv_mine_name);
    llItemFirmwareUpgrade = root.findViewById(R.id.ll_item_firmware_upgrade);
    llItemVirtualExperience = root.findViewById(R.id.ll_item_virtual_experience);
    llItemMoreSettings = root.findViewById(R.id.ll_item_more_settings);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout itself rather than parent; a true attachToParent
    // then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentMineBinding(root);
  }
}
