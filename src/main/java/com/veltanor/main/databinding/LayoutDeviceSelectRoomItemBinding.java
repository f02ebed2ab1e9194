/*
 * Binds one room item row, holding its tvRoomName text and ivRoomIcon view, found by id at
 * construction. Each inflate call returns a new binding over a newly inflated view, so separate
 * calls never share views.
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

public final class LayoutDeviceSelectRoomItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvRoomName;
  @NonNull public final View ivRoomIcon;

  private LayoutDeviceSelectRoomItemBinding(@NonNull View root) {
    rootView = root;
    tvRoomName = root.findViewById(R.id.tv_room_name);
    // ivRoomIcon is a plain View, so any view class under iv_room_icon is accepted; tvRoomName
    // must be a TextView.
    ivRoomIcon = root.findViewById(R.id.iv_room_icon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSelectRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSelectRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing a parent with attachToParent false lets the inflater build layout params for that
    // parent without adding the row to it.
    View root = inflater.inflate(R.layout.layout_device_select_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSelectRoomItemBinding bind(@NonNull View rootView) {
    return new LayoutDeviceSelectRoomItemBinding(rootView);
  }
}
