/*
 * View binding for the layout_device_type_item layout: a type-name text and a type image. inflate
 * inflates the layout and passes the root to bind; bind wraps an inflated view through the private
 * constructor, which resolves both fields by id once.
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

public final class LayoutDeviceTypeItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvDeviceTypeName;
  @NonNull public final ImageView ivDeviceTypeImage;

  /**
   * The two ids are resolved only here, so repeated field reads do no further lookup.
   */
  private LayoutDeviceTypeItemBinding(@NonNull View root) {
    rootView = root;
    tvDeviceTypeName = root.findViewById(R.id.tv_device_type_name);
    ivDeviceTypeImage = root.findViewById(R.id.iv_device_type_image);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; adding the root by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceTypeItemBinding bind(@NonNull View rootView) {
    return new LayoutDeviceTypeItemBinding(rootView);
  }
}
