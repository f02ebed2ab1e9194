/*
 * View binding for the layout_device_device_success_room layout: a room-name text and an add-room
 * control. inflate inflates the layout and passes the root to bind; bind wraps an inflated view
 * through the private constructor, which finds both fields by id once.
 */
package com.veltanor.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.bluetooth.R;

public final class LayoutDeviceDeviceSuccessRoomBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvRoomName;
  @NonNull public final View ivAddRoom;

  /**
   * Both lookups run once, so the fields stay bound to this root view.
   */
  private LayoutDeviceDeviceSuccessRoomBinding(@NonNull View root) {
    rootView = root;
    tvRoomName = root.findViewById(R.id.tv_room_name);
    ivAddRoom = root.findViewById(R.id.iv_add_room);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDeviceSuccessRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDeviceSuccessRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing a parent with attachToParent false sizes the root from the parent's layout params
    // without adding it.
    View root = inflater.inflate(R.layout.layout_device_device_success_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDeviceSuccessRoomBinding bind(@NonNull View rootView) {
    return new LayoutDeviceDeviceSuccessRoomBinding(rootView);
  }
}
