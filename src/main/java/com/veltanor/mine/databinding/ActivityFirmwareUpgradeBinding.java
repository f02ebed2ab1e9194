/*
 * Holds references to the views of activity_firmware_upgrade: a RecyclerView, a TitleBar and three
 * text views. inflate creates the tree without attaching it, optionally adds it to a parent, and
 * then calls bind. bind checks the five children in a fixed order and either returns a filled
 * holder or throws a NullPointerException naming the first id that was absent. Nothing here
 * configures the list or sets text; it only locates the views.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUpgradeList;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final AppCompatTextView tvItemAllUpgrade;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvUpgradeHint;

  /**
   * Private, so a holder exists only once all five views were found.
   */
  private ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUpgradeList, @NonNull TitleBar tbTitle,
      @NonNull AppCompatTextView tvItemAllUpgrade, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvUpgradeHint) {
    this.rootView = rootView;
    this.rvUpgradeList = rvUpgradeList;
    this.tbTitle = tbTitle;
    this.tvItemAllUpgrade = tvItemAllUpgrade;
    this.tvNoData = tvNoData;
    this.tvUpgradeHint = tvUpgradeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout that was passed to bind, cast from the View argument.
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a holder with a detached root; the caller must add getRoot() to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. With true, inflate would return
    // the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.rv_upgrade_list;
      // findChildViewById searches the root's descendants for the id and returns null when the
      // view is absent. Lookups run in field order, so a layout missing both the list and the
      // title reports the list.
      RecyclerView rvUpgradeList = ViewBindings.findChildViewById(rootView, id);
      if (rvUpgradeList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_all_upgrade;
      AppCompatTextView tvItemAllUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAllUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_hint;
      AppCompatTextView tvUpgradeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, rvUpgradeList, tbTitle,
          tvItemAllUpgrade, tvNoData, tvUpgradeHint);
    }
    // Resolves the failing id to its resource name for the message, e.g. a name ending in
    // id/tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
