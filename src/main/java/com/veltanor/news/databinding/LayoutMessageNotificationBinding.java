/*
 * Holds the views of one message entry layout: an image, the title, content and date texts, and
 * the view named vReadLabel. Each is found by id once, so later access needs no lookup. bind wraps
 * an existing root, while both inflate methods create the root first and then call bind.
 */
package com.veltanor.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.news.R;

public final class LayoutMessageNotificationBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivMessageImage;
  @NonNull public final TextView tvMessageTitle;
  @NonNull public final TextView tvMessageContent;
  @NonNull public final TextView tvMessageDate;
  @NonNull public final View vReadLabel;

  private LayoutMessageNotificationBinding(@NonNull View root) {
    rootView = root;
    ivMessageImage = root.findViewById(R.id.iv_message_image);
    tvMessageTitle = root.findViewById(R.id.tv_message_title);
    tvMessageContent = root.findViewById(R.id.tv_message_content);
    tvMessageDate = root.findViewById(R.id.tv_message_date);
    vReadLabel = root.findViewById(R.id.v_read_label);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets a list container add the view itself;
    // attachToParent true adds it here instead, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotificationBinding bind(@NonNull View rootView) {
    return new LayoutMessageNotificationBinding(rootView);
  }
}
