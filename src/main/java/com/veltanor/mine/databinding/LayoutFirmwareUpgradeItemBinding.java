/*
 * Holds the icon, name, version, description and upgrade views of one
 * layout_firmware_upgrade_item. inflate can build it against a parent and can also attach it.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.veltanor.mine.R;

public final class LayoutFirmwareUpgradeItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivDeviceIcon;
  @NonNull public final TextView tvDeviceName;
  @NonNull public final TextView tvDeviceVersion;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvItemUpgrade;

  private LayoutFirmwareUpgradeItemBinding(@NonNull View root) {
    rootView = root;
    ivDeviceIcon = root.findViewById(R.id.iv_device_icon);
    tvDeviceName = root.findViewById(R.id.tv_device_name);
    tvDeviceVersion = root.findViewById(R.id.tv_device_version);
    tvDescription = root.findViewById(R.id.tv_description);
    tvItemUpgrade = root.findViewById(R.id.tv_item_upgrade);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirmwareUpgradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while false leaves the adding
    // to the next step or to the caller.
    View root = inflater.inflate(R.layout.layout_firmware_upgrade_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutFirmwareUpgradeItemBinding(root);
  }
}
