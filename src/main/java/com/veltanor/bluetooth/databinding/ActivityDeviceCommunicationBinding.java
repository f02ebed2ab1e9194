/*
 * View binding for the activity_device_communication layout: title bar, start icons for the
 * Bluetooth and networking steps, step, Bluetooth and error panels, error texts, a circular
 * progress ring, and retry and open-Bluetooth controls. inflate inflates the layout and hands the
 * root to bind, and bind wraps an inflated view through the private constructor, which resolves
 * every field by id once. Callers keep the binding and reach the views through its public final
 * fields.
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
import com.veltanor.bluetooth.view.CircularProgressBar;
import com.veltanor.common.view.TitleBar;

public final class ActivityDeviceCommunicationBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TitleBar tbTitle;
  @NonNull public final ImageView ivBleConnectStart;
  /**
   * Panels and controls are typed only as View, so callers can change visibility or set click
   * listeners but get no subtype methods.
   */
  @NonNull public final View llDeviceNetworkingLayout;
  @NonNull public final ImageView ivDeviceNetworkingStart;
  @NonNull public final View llDeviceBindingLayout;
  @NonNull public final View llBleLayout;
  @NonNull public final View llErrorLayout;
  @NonNull public final View llErrorLayout4;
  @NonNull public final View llErrorLayout5;
  @NonNull public final TextView tvErrorTitle;
  @NonNull public final TextView tvErrorContent1;
  @NonNull public final TextView tvErrorContent2;
  @NonNull public final TextView tvErrorContent3;
  @NonNull public final TextView tvErrorContent4;
  @NonNull public final TextView tvErrorContent5;
  /**
   * Typed as CircularProgressBar, so callers reach setProgressMax and the progress property
   * without a cast.
   */
  @NonNull public final CircularProgressBar pbProgressBar;
  @NonNull public final View tvItemBleRetry;
  @NonNull public final View tvItemOpenBle;

  /**
   * Runs only from bind; every lookup happens here once, in field order.
   */
  private ActivityDeviceCommunicationBinding(@NonNull View root) {
    rootView = root;
    tbTitle = root.findViewById(R.id.tb_title);
    ivBleConnectStart = root.findViewById(R.id.iv_ble_connect_start);
    llDeviceNetworkingLayout = root.findViewById(R.id.ll_device_networking_layout);
    ivDeviceNetworkingStart = root.findViewById(R.id.iv_device_networking_start);
    llDeviceBindingLayout = root.findViewById(R.id.ll_device_binding_layout);
    llBleLayout = root.findViewById(R.id.ll_ble_layout);
    llErrorLayout = root.findViewById(R.id.ll_error_layout);
    llErrorLayout4 = root.findViewById(R.id.ll_error_layout4);
    llErrorLayout5 = root.findViewById(R.id.ll_error_layout5);
    tvErrorTitle = root.findViewById(R.id.tv_error_title);
    tvErrorContent1 = root.findViewById(R.id.tv_error_content1);
    tvErrorContent2 = root.findViewById(R.id.tv_error_content2);
    tvErrorContent3 = root.findViewById(R.id.tv_error_content3);
    tvErrorContent4 = root.findViewById(R.id.tv_error_content4);
    tvErrorContent5 = root.findViewById(R.id.tv_error_content5);
    pbProgressBar = root.findViewById(R.id.pb_progress_bar);
    tvItemBleRetry = root.findViewById(R.id.tv_item_ble_retry);
    tvItemOpenBle = root.findViewById(R.id.tv_item_open_ble);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so a non-null parent only supplies layout params, then adds the root
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCommunicationBinding bind(@NonNull View rootView) {
    return new ActivityDeviceCommunicationBinding(rootView);
  }
}
