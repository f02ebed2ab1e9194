/*
 * Binds the row that shows one room's name and its device count. inflate creates the row from its
 * layout, and bind wraps a row that already exists; both paths meet in the private constructor,
 * which looks up the two text views by id under the root. getRoot returns the same root, so a
 * holder can keep the binding and add or reuse getRoot.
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

/**
 * The two text fields stay valid for as long as the root they were read from.
 */
public final class LayoutHomeRoomManagementItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvRoomManagementName;
  @NonNull public final TextView tvRoomManagementDeviceNumber;

  private LayoutHomeRoomManagementItemBinding(@NonNull View root) {
    rootView = root;
    tvRoomManagementName = root.findViewById(R.id.tv_room_management_name);
    tvRoomManagementDeviceNumber = root.findViewById(R.id.tv_room_management_device_number);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRoomManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRoomManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.layout_home_room_management_item, parent, false);
    // The view is added to the parent only on request.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRoomManagementItemBinding bind(@NonNull View rootView) {
    // Both inflate paths finish here, so the lookups happen once per row.
    return new LayoutHomeRoomManagementItemBinding(rootView);
  }
}
