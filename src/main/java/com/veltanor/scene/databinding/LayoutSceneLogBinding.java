/*
 * Holds one scene-log entry's views: an icon, the scene name, a status text and a nested list
 * rvLog, each looked up by id once.
 */
package com.veltanor.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.veltanor.scene.R;

public final class LayoutSceneLogBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivLogIcon;
  @NonNull public final TextView tvSceneName;
  @NonNull public final TextView tvStatus;
  /**
   * This RecyclerView sits inside the entry, so whoever binds it must give it its own layout
   * manager and adapter.
   */
  @NonNull public final RecyclerView rvLog;

  private LayoutSceneLogBinding(@NonNull View root) {
    rootView = root;
    ivLogIcon = root.findViewById(R.id.iv_log_icon);
    tvSceneName = root.findViewById(R.id.tv_scene_name);
    tvStatus = root.findViewById(R.id.tv_status);
    rvLog = root.findViewById(R.id.rv_log);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // container; adding it is left to the flag.
    View root = inflater.inflate(R.layout.layout_scene_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutSceneLogBinding(root);
  }
}
