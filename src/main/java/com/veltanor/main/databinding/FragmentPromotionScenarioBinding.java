/*
 * Binds the promotion scenario fragment layout and exposes its root and one RecyclerView,
 * recyclerView, resolved by id at construction. The one-argument inflate passes no parent, and
 * both inflate paths end in bind.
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

public final class FragmentPromotionScenarioBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView recyclerView;

  private FragmentPromotionScenarioBinding(@NonNull View root) {
    rootView = root;
    // The home devices binding uses the same recycler_view id, but only this layout's tree is
    // searched, so the two lookups cannot collide.
    recyclerView = root.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionScenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promotion_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionScenarioBinding bind(@NonNull View rootView) {
    return new FragmentPromotionScenarioBinding(rootView);
  }
}
