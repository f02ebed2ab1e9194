/*
 * Holds the scene-log screen views: a refresh container, the log list, the view llEmptyLayout and
 * the title bar, each looked up by id once.
 */
package com.veltanor.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltanor.common.view.TitleBar;
import com.veltanor.scene.R;

public final class ActivitySceneLogBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * This is the only field marked nullable: findViewById returns null when the layout has no view
   * with this id, so callers must check before use.
   */
  @Nullable public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvContentList;
  @NonNull public final View llEmptyLayout;
  @NonNull public final TitleBar tbTitle;

  private ActivitySceneLogBinding(@NonNull View root) {
    rootView = root;
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rvContentList = root.findViewById(R.id.rv_content_list);
    llEmptyLayout = root.findViewById(R.id.ll_empty_layout);
    tbTitle = root.findViewById(R.id.tb_title);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneLogBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding is built only from a fresh inflation with no parent.
    return new ActivitySceneLogBinding(inflater.inflate(R.layout.activity_scene_log, null, false));
  }
}
