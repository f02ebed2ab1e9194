/*
 * Binds the scene fragment layout and looks up the ViewPager2 viewPager, the TabLayout llTabLayout
 * and ivItemSceneLogs once in the constructor. Callers inflate with or without a parent or bind an
 * existing root, and all routes end in bind.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ViewPager2 viewPager;
  /**
   * Declared as TabLayout, so the view under ll_tab_layout must be a TabLayout, or the constructor
   * throws ClassCastException.
   */
  @NonNull public final TabLayout llTabLayout;
  @NonNull public final View ivItemSceneLogs;

  private FragmentSceneBinding(@NonNull View root) {
    rootView = root;
    viewPager = root.findViewById(R.id.viewPager);
    llTabLayout = root.findViewById(R.id.ll_tab_layout);
    ivItemSceneLogs = root.findViewById(R.id.iv_item_scene_logs);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so root is the layout root itself and not parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    return new FragmentSceneBinding(rootView);
  }
}
