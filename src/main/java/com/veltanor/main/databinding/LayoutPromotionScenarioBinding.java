/*
 * Binds a promotion scene card holding an image, a title and a content text. inflate creates the
 * card from its layout, and bind wraps an existing one. The private constructor looks up the three
 * views by id under the root once, and getRoot hands back that same root for adding to a
 * container.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class LayoutPromotionScenarioBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivSceneImage;
  @NonNull public final TextView tvSceneTitle;
  @NonNull public final TextView tvSceneContent;

  /**
   * All three lookups are scoped to root, so the fields belong to this card only.
   */
  private LayoutPromotionScenarioBinding(@NonNull View root) {
    rootView = root;
    ivSceneImage = root.findViewById(R.id.iv_scene_image);
    tvSceneTitle = root.findViewById(R.id.tv_scene_title);
    tvSceneContent = root.findViewById(R.id.tv_scene_content);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionScenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_promotion_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotionScenarioBinding bind(@NonNull View rootView) {
    // Shared end of both inflate paths.
    return new LayoutPromotionScenarioBinding(rootView);
  }
}
