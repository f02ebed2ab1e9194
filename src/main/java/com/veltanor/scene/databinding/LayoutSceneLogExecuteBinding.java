/*
 * Holds the two text views, tvSceneName and tvJudgeSuccess, of the scene-log execute layout, each
 * found by id once at construction.
 */
package com.veltanor.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.veltanor.scene.R;

public final class LayoutSceneLogExecuteBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvSceneName;
  @NonNull public final TextView tvJudgeSuccess;

  private LayoutSceneLogExecuteBinding(@NonNull View root) {
    rootView = root;
    tvSceneName = root.findViewById(R.id.tv_scene_name);
    tvJudgeSuccess = root.findViewById(R.id.tv_judge_success);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneLogExecuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching builds the root's layout params for that container; when
    // attachToParent is true the root is added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_scene_log_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutSceneLogExecuteBinding(root);
  }
}
