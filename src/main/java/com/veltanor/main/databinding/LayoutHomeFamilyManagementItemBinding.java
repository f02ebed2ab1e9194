/*
 * Binds one family management item and exposes tvFamilyName and ivFamilyIcon, resolved by id at
 * construction. The one-argument inflate creates the item detached, while the three-argument form
 * can add it to a parent. Both finish in bind, which accepts any root.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class LayoutHomeFamilyManagementItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvFamilyName;
  @NonNull public final View ivFamilyIcon;

  private LayoutHomeFamilyManagementItemBinding(@NonNull View root) {
    rootView = root;
    tvFamilyName = root.findViewById(R.id.tv_family_name);
    // ivFamilyIcon is typed View, so only its presence under iv_family_icon matters, not its
    // class.
    ivFamilyIcon = root.findViewById(R.id.iv_family_icon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFamilyManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFamilyManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_family_management_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFamilyManagementItemBinding bind(@NonNull View rootView) {
    return new LayoutHomeFamilyManagementItemBinding(rootView);
  }
}
