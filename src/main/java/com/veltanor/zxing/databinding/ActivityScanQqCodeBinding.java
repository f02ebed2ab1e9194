/*
 * Holds the scan screen's preview surface and the views named ivFlashlight and
 * ivItemPictureSelection, each looked up by id once.
 */
package com.veltanor.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.veltanor.zxing.R;

public final class ActivityScanQqCodeBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * Typed as PreviewView, the type CameraScan takes for showing frames.
   */
  @NonNull public final PreviewView previewView;
  @NonNull public final View ivFlashlight;
  @NonNull public final View ivItemPictureSelection;

  private ActivityScanQqCodeBinding(@NonNull View root) {
    rootView = root;
    previewView = root.findViewById(R.id.preview_view);
    ivFlashlight = root.findViewById(R.id.iv_flashlight);
    ivItemPictureSelection = root.findViewById(R.id.iv_item_picture_selection);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQqCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and nothing attached; the root stays unattached until the caller
    // adds it.
    return new ActivityScanQqCodeBinding(inflater.inflate(R.layout.activity_scan_qq_code, null, false));
  }
}
