/*
 * View binding for the activity_device_wifi_select layout: title bar, Wi-Fi name and password
 * fields and a next control. inflate inflates the layout and passes the root to bind; bind wraps
 * an inflated view through the private constructor, which looks up each field by id once.
 */
package com.veltanor.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.bluetooth.R;
import com.veltanor.common.view.TitleBar;

public final class ActivityDeviceWifiSelectBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TitleBar tbTitle;
  /**
   * Both fields are EditText, so callers read the name and password through getText.
   */
  @NonNull public final EditText etWifiName;
  @NonNull public final EditText etWifiPassword;
  @NonNull public final View tvItemNext;

  private ActivityDeviceWifiSelectBinding(@NonNull View root) {
    rootView = root;
    tbTitle = root.findViewById(R.id.tb_title);
    etWifiName = root.findViewById(R.id.et_wifi_name);
    etWifiPassword = root.findViewById(R.id.et_wifi_password);
    tvItemNext = root.findViewById(R.id.tv_item_next);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWifiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWifiSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_wifi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifiSelectBinding bind(@NonNull View rootView) {
    return new ActivityDeviceWifiSelectBinding(rootView);
  }
}
