/*
 * View binding for the activity_add_device layout, exposing its two RecyclerViews. A binding comes
 * from inflate, which inflates the layout and passes the root to bind, or from bind on an already
 * inflated view; both end in the private constructor.
 */
package com.veltanor.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltanor.bluetooth.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView rvDeviceType;
  @NonNull public final RecyclerView rvDeviceModel;

  /**
   * Each view is looked up by id once here, so every field keeps the view it found for the
   * binding's lifetime.
   */
  private ActivityAddDeviceBinding(@NonNull View root) {
    rootView = root;
    rvDeviceType = root.findViewById(R.id.rv_device_type);
    rvDeviceModel = root.findViewById(R.id.rv_device_model);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    // Attaching by hand after a detached inflate means parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    return new ActivityAddDeviceBinding(rootView);
  }
}
