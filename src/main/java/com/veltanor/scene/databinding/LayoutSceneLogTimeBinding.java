/*
 * Holds the single tvLogTime text view of the scene-log time layout, looked up once by id.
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

public final class LayoutSceneLogTimeBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvLogTime;

  private LayoutSceneLogTimeBinding(@NonNull View root) {
    rootView = root;
    tvLogTime = root.findViewById(R.id.tv_log_time);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneLogTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but added only when attachToParent
    // is true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_scene_log_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutSceneLogTimeBinding(root);
  }
}
