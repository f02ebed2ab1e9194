/*
 * Data binding class for activity_user_info with eleven views: the ImageView ivUserHead, three
 * TextViews and seven plain Views. ActivityUserInfoBindingImpl fills them through the protected
 * constructor.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.veltanor.mine.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull public final View clUserHead;
  @NonNull public final ImageView ivUserHead;
  @NonNull public final View clUserName;
  @NonNull public final TextView tvUserName;
  @NonNull public final View clUserSex;
  @NonNull public final TextView tvUserSex;
  @NonNull public final View clUserPhone;
  @NonNull public final TextView tvUserPhone;
  @NonNull public final View clUserPassword;
  @NonNull public final View clUserWx;
  @NonNull public final View tvItemConfirmCancellation;

  /**
   * Parameters arrive in the same order as slots 1 to 11 of ActivityUserInfoBindingImpl, so a
   * reordered list must be changed in both places together.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View clUserHead, ImageView ivUserHead, View clUserName, TextView tvUserName, View clUserSex, TextView tvUserSex, View clUserPhone, TextView tvUserPhone, View clUserPassword, View clUserWx, View tvItemConfirmCancellation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUserHead = clUserHead;
    this.ivUserHead = ivUserHead;
    this.clUserName = clUserName;
    this.tvUserName = tvUserName;
    this.clUserSex = clUserSex;
    this.tvUserSex = tvUserSex;
    this.clUserPhone = clUserPhone;
    this.tvUserPhone = tvUserPhone;
    this.clUserPassword = clUserPassword;
    this.clUserWx = clUserWx;
    this.tvItemConfirmCancellation = tvItemConfirmCancellation;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent layout params until it is
    // attached.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, DataBindingUtil.getDefaultComponent());
  }
}
