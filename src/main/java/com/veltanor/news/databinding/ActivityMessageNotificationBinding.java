/*
 * Holds the root and the message list view of the message screen layout, each found by id once
 * when the binding is built.
 */
package com.veltanor.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.news.R;

public final class ActivityMessageNotificationBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView rvMessage;

  private ActivityMessageNotificationBinding(@NonNull View root) {
    rootView = root;
    rvMessage = root.findViewById(R.id.rv_message);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container;
    // attaching happens separately and only when asked for.
    View root = inflater.inflate(R.layout.activity_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationBinding bind(@NonNull View rootView) {
    return new ActivityMessageNotificationBinding(rootView);
  }
}
