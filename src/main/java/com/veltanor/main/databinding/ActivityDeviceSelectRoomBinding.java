/*
 * Binds the device select room layout and looks up rvSelectRoomContent, tvItemNewRoom and
 * tvItemSelectRoomOk by id, once, in the constructor. Every entry path ends in bind, which wraps
 * whatever root view it receives. The one-argument inflate uses no parent.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class ActivityDeviceSelectRoomBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView rvSelectRoomContent;
  @NonNull public final View tvItemNewRoom;
  @NonNull public final View tvItemSelectRoomOk;

  private ActivityDeviceSelectRoomBinding(@NonNull View root) {
    rootView = root;
    // findViewById's generic return is cast to each field's type, so a view of another class under
    // rv_select_room_content throws ClassCastException during construction.
    rvSelectRoomContent = root.findViewById(R.id.rv_select_room_content);
    tvItemNewRoom = root.findViewById(R.id.tv_item_new_room);
    tvItemSelectRoomOk = root.findViewById(R.id.tv_item_select_room_ok);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false, as it is in the one-argument overload.
    View root = inflater.inflate(R.layout.activity_device_select_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSelectRoomBinding bind(@NonNull View rootView) {
    return new ActivityDeviceSelectRoomBinding(rootView);
  }
}
