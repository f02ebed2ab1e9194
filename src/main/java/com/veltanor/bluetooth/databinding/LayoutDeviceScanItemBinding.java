/*
 * View binding for the layout_device_scan_item layout: a device-name text and a device image.
 * inflate inflates the layout and passes the root to bind, and bind wraps an inflated view through
 * the private constructor, which looks up both fields by id once.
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

public final class LayoutDeviceScanItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvDeviceScanName;
  @NonNull public final ImageView ivDeviceScanImage;

  /**
   * Lookups happen once here, so each field keeps the view it found for as long as the binding
   * lives.
   */
  private LayoutDeviceScanItemBinding(@NonNull View root) {
    rootView = root;
    tvDeviceScanName = root.findViewById(R.id.tv_device_scan_name);
    ivDeviceScanImage = root.findViewById(R.id.iv_device_scan_image);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceScanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent and attachToParent false, the root takes the parent's layout params but is not
    // added to it.
    View root = inflater.inflate(R.layout.layout_device_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceScanItemBinding bind(@NonNull View rootView) {
    return new LayoutDeviceScanItemBinding(rootView);
  }
}
