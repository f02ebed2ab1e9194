/*
 * Binds the virtual experience layout and resolves its single RecyclerView, rvVirtualExperience,
 * once at construction. Callers can inflate through either overload or bind an existing view, and
 * all three paths build the binding through bind.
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

public final class ActivityVirtualExperienceBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView rvVirtualExperience;

  private ActivityVirtualExperienceBinding(@NonNull View root) {
    rootView = root;
    // The RecyclerView type comes from findViewById's generic return, so another view class under
    // this id throws ClassCastException at construction.
    rvVirtualExperience = root.findViewById(R.id.rv_virtual_experience);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only while attachToParent is false, as it is in the one-argument
    // overload.
    View root = inflater.inflate(R.layout.activity_virtual_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualExperienceBinding bind(@NonNull View rootView) {
    return new ActivityVirtualExperienceBinding(rootView);
  }
}
