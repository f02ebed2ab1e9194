/*
 * View binding for the activity_equipment_ownership layout: title bar, device image, a Bluetooth
 * panel, a scan control and an open-Bluetooth control. inflate inflates the layout and passes the
 * root to bind, and bind wraps an inflated view through the private constructor, which resolves
 * every field by id once.
 */
package com.veltanor.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.bluetooth.R;
import com.veltanor.common.view.TitleBar;

public final class ActivityEquipmentOwnershipBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TitleBar tbTitle;
  @NonNull public final ImageView ivDeviceImage;
  /**
   * Typed only as View, these expose visibility and click handling; tvScanDevice is a View here,
   * unlike the TextView of the same name in the reset-prompt binding.
   */
  @NonNull public final View llBleLayout;
  @NonNull public final View tvScanDevice;
  @NonNull public final View tvItemOpenBle;

  private ActivityEquipmentOwnershipBinding(@NonNull View root) {
    rootView = root;
    tbTitle = root.findViewById(R.id.tb_title);
    ivDeviceImage = root.findViewById(R.id.iv_device_image);
    llBleLayout = root.findViewById(R.id.ll_ble_layout);
    tvScanDevice = root.findViewById(R.id.tv_scan_device);
    tvItemOpenBle = root.findViewById(R.id.tv_item_open_ble);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentOwnershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentOwnershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_equipment_ownership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentOwnershipBinding bind(@NonNull View rootView) {
    return new ActivityEquipmentOwnershipBinding(rootView);
  }
}
