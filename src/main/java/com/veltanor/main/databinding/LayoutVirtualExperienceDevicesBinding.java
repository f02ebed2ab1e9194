/*
 * Wraps the root of the virtual-experience devices layout without exposing any child views.
 * inflate creates the root from the layout and optionally adds it to a parent, and bind wraps an
 * existing view; getRoot is the only access to it.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class LayoutVirtualExperienceDevicesBinding implements ViewBinding {
  @NonNull private final View rootView;

  /**
   * Only the root is stored; no child is looked up.
   */
  private LayoutVirtualExperienceDevicesBinding(@NonNull View root) {
    rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVirtualExperienceDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVirtualExperienceDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_virtual_experience_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVirtualExperienceDevicesBinding bind(@NonNull View rootView) {
    // Shared end of the inflate paths.
    return new LayoutVirtualExperienceDevicesBinding(rootView);
  }
}
