/*
 * Binds a section made of a title text and a nested RecyclerView. inflate creates the section from
 * its layout, and bind wraps an existing one. The constructor resolves both views once under the
 * root, so the caller can set the title and give the inner list its own layout manager and adapter
 * through these fields.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltanor.main.R;

public final class LayoutPromotionScenarioTitleBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvUseTheToiletTitle;
  /**
   * A list inside the section; it shows nothing until a caller sets its layout manager and
   * adapter.
   */
  @NonNull public final RecyclerView rvUseTheToilet;

  /**
   * Lookups are scoped to this root, so every section instance gets its own inner list.
   */
  private LayoutPromotionScenarioTitleBinding(@NonNull View root) {
    rootView = root;
    tvUseTheToiletTitle = root.findViewById(R.id.tv_use_the_toilet_title);
    rvUseTheToilet = root.findViewById(R.id.rv_use_the_toilet);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionScenarioTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionScenarioTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false: the parent only shapes layout params, and attaching is left to the
    // explicit step.
    View root = inflater.inflate(R.layout.layout_promotion_scenario_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotionScenarioTitleBinding bind(@NonNull View rootView) {
    // Wraps a view that is already inflated without inflating again.
    return new LayoutPromotionScenarioTitleBinding(rootView);
  }
}
