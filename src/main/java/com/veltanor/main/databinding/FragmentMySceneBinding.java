/*
 * Binds the my scene fragment layout, which holds two RecyclerViews, rvManualScenario and
 * rvAutomaticScene, looked up once by id in the constructor. Either inflate overload builds the
 * view and passes it to bind, which wraps whatever root it receives.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class FragmentMySceneBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView rvManualScenario;
  @NonNull public final RecyclerView rvAutomaticScene;

  private FragmentMySceneBinding(@NonNull View root) {
    rootView = root;
    rvManualScenario = root.findViewById(R.id.rv_manual_scenario);
    // Both lookups search from the same root, and findViewById returns its first match, so each id
    // has to be unique within this layout.
    rvAutomaticScene = root.findViewById(R.id.rv_automatic_scene);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the result is the layout root that bind needs; adding it to
    // parent afterwards gives the same view tree.
    View root = inflater.inflate(R.layout.fragment_my_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySceneBinding bind(@NonNull View rootView) {
    return new FragmentMySceneBinding(rootView);
  }
}
