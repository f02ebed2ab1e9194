/*
 * Binds the row of one manual scene: container, name, icon, "new" marker and the execute control.
 * inflate creates the row from its layout, and bind wraps an existing view. Both finish in the
 * private constructor, which finds each child by id under the root, once per binding.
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

public final class LayoutMyManualSceneBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View clItemLayout;
  @NonNull public final TextView tvSceneName;
  @NonNull public final ImageView ivSceneIcon;
  @NonNull public final View tvSceneIsnew;
  /**
   * Held as a plain View, so only View members such as click listeners are available on it without
   * a cast.
   */
  @NonNull public final View tvItemExecute;

  /**
   * Runs the lookups once, so holders reuse the fields instead of searching the tree again.
   */
  private LayoutMyManualSceneBinding(@NonNull View root) {
    rootView = root;
    clItemLayout = root.findViewById(R.id.cl_item_layout);
    tvSceneName = root.findViewById(R.id.tv_scene_name);
    ivSceneIcon = root.findViewById(R.id.iv_scene_icon);
    tvSceneIsnew = root.findViewById(R.id.tv_scene_isnew);
    tvItemExecute = root.findViewById(R.id.tv_item_execute);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyManualSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyManualSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here; adding to the parent is a separate step that runs only on
    // request.
    View root = inflater.inflate(R.layout.layout_my_manual_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyManualSceneBinding bind(@NonNull View rootView) {
    // Ends both inflate paths and also adopts existing views.
    return new LayoutMyManualSceneBinding(rootView);
  }
}
