/*
 * Gives typed access to the views of one device tile on the home page, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads end in bind, and bind ends in
 * the private constructor. The constructor resolves every child once under the given root. The
 * fields are final, so a binding object stays tied to the single view tree it was built from.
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

public final class LayoutHomeItemDevicesBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View clHomeAddDevicesLayout;
  @NonNull public final View clHomeDevicesLayout;
  @NonNull public final ImageView ivHomeDeviceImage;
  @NonNull public final TextView tvHomeDeviceName;
  @NonNull public final TextView tvHomeRoom;
  @NonNull public final View ivHomeDeviceIcon;

  /**
   * Each lookup searches only under root, so a view with the same id elsewhere in the window is
   * never picked up. The lookups run once, at construction.
   */
  private LayoutHomeItemDevicesBinding(@NonNull View root) {
    rootView = root;
    clHomeAddDevicesLayout = root.findViewById(R.id.cl_home_add_devices_layout);
    clHomeDevicesLayout = root.findViewById(R.id.cl_home_devices_layout);
    ivHomeDeviceImage = root.findViewById(R.id.iv_home_device_image);
    tvHomeDeviceName = root.findViewById(R.id.tv_home_device_name);
    tvHomeRoom = root.findViewById(R.id.tv_home_room);
    ivHomeDeviceIcon = root.findViewById(R.id.iv_home_device_icon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. With no parent, the inflater builds no
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeItemDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it.
    // attachToRoot is false because adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.layout_home_item_devices, parent, false);
    // Callers that add views themselves, such as a RecyclerView adapter, pass false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeItemDevicesBinding bind(@NonNull View rootView) {
    // Used for a view that is already inflated; no inflation happens on this path.
    return new LayoutHomeItemDevicesBinding(rootView);
  }
}
