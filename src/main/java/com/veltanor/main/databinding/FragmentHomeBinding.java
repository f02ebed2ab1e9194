/*
 * Binds the home fragment layout, whose SmartRefreshLayout root serves both as the refreshLayout
 * field and as getRoot's result. In one pass by id, the constructor resolves the app bar, the
 * HomeBannerView, the tab strip with its cover view, the pager, and the header, hint and add
 * views. Every inflate path ends in bind, which passes the root straight to the constructor.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltanor.main.R;
import com.veltanor.main.banner.HomeBannerView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * There is no separate rootView field: the root is stored here, so refreshLayout and getRoot
   * return the same object.
   */
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final AppBarLayout appbarLayout;
  @NonNull public final HomeBannerView bannerHome;
  @NonNull public final TextView tvHomeTopFamily;
  @NonNull public final View ivHomeItemAdd;
  @NonNull public final View ivHomeItemMessage;
  @NonNull public final View ivHomeItemRoomManagement;
  @NonNull public final View llHomeNologinLayout;
  @NonNull public final View llItemRoomNameHint;
  @NonNull public final View llItemHomeDeviceAdd;
  @NonNull public final View clItemVirtualExperience;
  @NonNull public final View llHomeTabLayout;
  @NonNull public final View vHoneMargin;
  @NonNull public final View clHomeTabLayout;
  @NonNull public final TabLayout tabHome;
  @NonNull public final View vHomeTabLayoutCover;
  @NonNull public final ViewPager2 viewPagerHome;

  private FragmentHomeBinding(@NonNull View root) {
    // If the layout's top element is not a SmartRefreshLayout, this cast throws ClassCastException
    // before any child lookup runs.
    refreshLayout = (SmartRefreshLayout) root;
    appbarLayout = root.findViewById(R.id.appbar_layout);
    // Typed as HomeBannerView, so the view under banner_home must be that class or a subclass.
    bannerHome = root.findViewById(R.id.banner_home);
    tvHomeTopFamily = root.findViewById(R.id.tv_home_top_family);
    ivHomeItemAdd = root.findViewById(R.id.iv_home_item_add);
    ivHomeItemMessage = root.findViewById(R.id.iv_home_item_message);
    ivHomeItemRoomManagement = root.findViewById(R.id.iv_home_item_room_management);
    llHomeNologinLayout = root.findViewById(R.id.ll_home_nologin_layout);
    llItemRoomNameHint = root.findViewById(R.id.ll_item_room_name_hint);
    llItemHomeDeviceAdd = root.findViewById(R.id.ll_item_home_device_add);
    clItemVirtualExperience = root.findViewById(R.id.cl_item_virtual_experience);
    llHomeTabLayout = root.findViewById(R.id.ll_home_tab_layout);
    vHoneMargin = root.findViewById(R.id.v_hone_margin);
    clHomeTabLayout = root.findViewById(R.id.cl_home_tab_layout);
    tabHome = root.findViewById(R.id.tab_home);
    vHomeTabLayoutCover = root.findViewById(R.id.v_home_tab_layout_cover);
    viewPagerHome = root.findViewById(R.id.viewPager_home);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return refreshLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when requested, because
    // attaching inside inflate would return parent rather than the SmartRefreshLayout that the
    // constructor casts.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    return new FragmentHomeBinding(rootView);
  }
}
