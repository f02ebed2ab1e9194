/*
 * View binding for the layout_equipment_model_item layout: device-name and device-type texts and a
 * device image. inflate inflates the layout and passes the root to bind, and bind wraps an
 * inflated view through the private constructor, which looks up all three fields by id once.
 */
package com.veltanor.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.bluetooth.R;

public final class LayoutEquipmentModelItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvDeviceName;
  @NonNull public final TextView tvDeviceType;
  @NonNull public final ImageView ivDeviceImage;

  /**
   * Each field is found once by its id, so the binding adds no lookup cost per read.
   */
  private LayoutEquipmentModelItemBinding(@NonNull View root) {
    rootView = root;
    tvDeviceName = root.findViewById(R.id.tv_device_name);
    tvDeviceType = root.findViewById(R.id.tv_device_type);
    ivDeviceImage = root.findViewById(R.id.iv_device_image);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEquipmentModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEquipmentModelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false with a parent applies its layout params without adding the view; true
    // adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_equipment_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEquipmentModelItemBinding bind(@NonNull View rootView) {
    return new LayoutEquipmentModelItemBinding(rootView);
  }
}
