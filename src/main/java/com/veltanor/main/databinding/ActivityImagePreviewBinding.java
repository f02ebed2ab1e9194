/*
 * Binds the image preview layout and resolves ivPreview and titleBar from the inflated root in the
 * constructor. Both inflate overloads end in bind, which accepts any View as root. The
 * one-argument form inflates with no parent.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.veltanor.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivPreview;
  @NonNull public final TitleBar titleBar;

  private ActivityImagePreviewBinding(@NonNull View root) {
    rootView = root;
    // These assignments rely on findViewById's generic return, so a view of another class under
    // iv_preview or title_bar throws ClassCastException here.
    ivPreview = root.findViewById(R.id.iv_preview);
    titleBar = root.findViewById(R.id.title_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    return new ActivityImagePreviewBinding(rootView);
  }
}
