/*
 * Holds the recommended-scene layout's views: the cover image, title, description, action list and
 * the tvUseScene view the screen clicks to use the scene, each found by id once.
 */
package com.veltanor.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.veltanor.scene.R;

public final class ActivityRecommendedScenariosBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivSceneImage;
  @NonNull public final TextView tvSceneTitle;
  @NonNull public final TextView tvSceneContent;
  @NonNull public final RecyclerView rvContentList;
  /**
   * Typed as a plain View, so only View members such as click handling are reachable without a
   * cast.
   */
  @NonNull public final View tvUseScene;

  private ActivityRecommendedScenariosBinding(@NonNull View root) {
    rootView = root;
    ivSceneImage = root.findViewById(R.id.iv_scene_image);
    tvSceneTitle = root.findViewById(R.id.tv_scene_title);
    tvSceneContent = root.findViewById(R.id.tv_scene_content);
    rvContentList = root.findViewById(R.id.rv_content_list);
    tvUseScene = root.findViewById(R.id.tv_use_scene);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedScenariosBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the only factory: it inflates with no parent and attaches nothing, so the caller
    // must place the root itself.
    return new ActivityRecommendedScenariosBinding(inflater.inflate(R.layout.activity_recommended_scenarios, null, false));
  }
}
