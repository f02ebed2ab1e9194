/*
 * Binds the main activity layout: a ConstraintLayout root holding navView, clMainSelectDevice, the
 * tvMainSelectDeviceNumber and ivItemMainCheck texts, and several LinearLayout rows. bind looks up
 * every required view before it builds the binding. The constructor only stores what bind found.
 * If any view is absent, bind throws an exception that names that view's resource instead of
 * returning a partial binding.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.veltanor.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ConstraintLayout clMainSelectDevice;

  @NonNull
  public final LinearLayout llMainBottomLayout;

  @NonNull
  public final TextView tvMainSelectDeviceNumber;

  @NonNull
  public final TextView ivItemMainCheck;

  @NonNull
  public final LinearLayout llItemMainRename;

  @NonNull
  public final LinearLayout llItemMainMobileDevice;

  @NonNull
  public final LinearLayout llItemMainTop;

  @NonNull
  public final LinearLayout llItemMainDeleteDevice;

  /**
   * Receives views that bind has already found to be non-null; it performs no lookups of its own.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView navView, @NonNull ConstraintLayout clMainSelectDevice, @NonNull LinearLayout llMainBottomLayout, @NonNull TextView tvMainSelectDeviceNumber, @NonNull TextView ivItemMainCheck, @NonNull LinearLayout llItemMainRename, @NonNull LinearLayout llItemMainMobileDevice, @NonNull LinearLayout llItemMainTop, @NonNull LinearLayout llItemMainDeleteDevice) {
    this.rootView = rootView;
    this.navView = navView;
    this.clMainSelectDevice = clMainSelectDevice;
    this.llMainBottomLayout = llMainBottomLayout;
    this.tvMainSelectDeviceNumber = tvMainSelectDeviceNumber;
    this.ivItemMainCheck = ivItemMainCheck;
    this.llItemMainRename = llItemMainRename;
    this.llItemMainMobileDevice = llItemMainMobileDevice;
    this.llItemMainTop = llItemMainTop;
    this.llItemMainDeleteDevice = llItemMainDeleteDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout root; an attaching inflate would return
    // parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so when a lookup fails and leaves the labeled block, id still
    // names the view that was missing.
    int id;
    // Every break missingId jumps past the return to the throw at the end. A binding comes back
    // only if all nine lookups succeed.
    missingId: {
      id = R.id.nav_view;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when the id is absent.
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Lookups run in field order and the first absent view is the one reported. For example, if
      // nav_view exists but cl_main_select_device does not, id holds R.id.cl_main_select_device
      // when the block exits.
      id = R.id.cl_main_select_device;
      ConstraintLayout clMainSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (clMainSelectDevice == null) {
        break missingId;
      }

      id = R.id.ll_main_bottom_layout;
      LinearLayout llMainBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_select_device_number;
      TextView tvMainSelectDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMainSelectDeviceNumber == null) {
        break missingId;
      }

      id = R.id.iv_item_main_check;
      TextView ivItemMainCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMainCheck == null) {
        break missingId;
      }

      id = R.id.ll_item_main_rename;
      LinearLayout llItemMainRename = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainRename == null) {
        break missingId;
      }

      id = R.id.ll_item_main_mobile_device;
      LinearLayout llItemMainMobileDevice = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainMobileDevice == null) {
        break missingId;
      }

      id = R.id.ll_item_main_top;
      LinearLayout llItemMainTop = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainTop == null) {
        break missingId;
      }

      id = R.id.ll_item_main_delete_device;
      LinearLayout llItemMainDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainDeleteDevice == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, the type that
      // getRoot returns.
      return new ActivityMainBinding((ConstraintLayout) rootView, navView, clMainSelectDevice, llMainBottomLayout, tvMainSelectDeviceNumber, ivItemMainCheck, llItemMainRename, llItemMainMobileDevice, llItemMainTop, llItemMainDeleteDevice);
    }
    // getResourceName gives the full package:type/entry name. In the example above, the message
    // ends in id/cl_main_select_device after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
