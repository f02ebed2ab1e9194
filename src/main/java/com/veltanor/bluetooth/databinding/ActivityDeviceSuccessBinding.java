/*
 * View binding for the activity_device_success layout: a device-name field, a room RecyclerView
 * and a finish control. inflate inflates the layout and hands the root to bind, and bind wraps an
 * inflated view through the private constructor, which resolves the three fields by id once.
 */
package com.veltanor.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltanor.bluetooth.R;

public final class ActivityDeviceSuccessBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final EditText etDeviceName;
  @NonNull public final RecyclerView rvRoom;
  @NonNull public final View tvItemFinish;

  /**
   * Each lookup runs once, so callers reading etDeviceName always get the same EditText.
   */
  private ActivityDeviceSuccessBinding(@NonNull View root) {
    rootView = root;
    etDeviceName = root.findViewById(R.id.et_device_name);
    rvRoom = root.findViewById(R.id.rv_room);
    tvItemFinish = root.findViewById(R.id.tv_item_finish);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached lets a parent supply layout params without adding the view; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSuccessBinding bind(@NonNull View rootView) {
    return new ActivityDeviceSuccessBinding(rootView);
  }
}
