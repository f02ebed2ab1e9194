/*
 * Declares the abstract data-binding holder for the activity_cancel_account_wait layout, which
 * exposes its title bar and four text views as final fields. Callers get an instance through
 * inflate or bind. Each overload passes the layout id to ViewDataBinding.inflateInternal or bind,
 * and the data-binding library maps that id to the concrete subclass that fills these fields.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

public abstract class ActivityCancelAccountWaitBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAccountDate;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvItemWithdrawAnApplication;

  @NonNull
  public final AppCompatTextView tvTitleHint;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * is how many observable fields the subclass tracks.
   */
  protected ActivityCancelAccountWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, AppCompatTextView tvAccountDate, AppCompatTextView tvContent,
      AppCompatTextView tvItemWithdrawAnApplication, AppCompatTextView tvTitleHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvAccountDate = tvAccountDate;
    this.tvContent = tvContent;
    this.tvItemWithdrawAnApplication = tvItemWithdrawAnApplication;
    this.tvTitleHint = tvTitleHint;
  }

  @NonNull
  public static ActivityCancelAccountWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelAccountWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. The root supplies layout params for the inflated view even
    // when attachToRoot is false.
    return ViewDataBinding.<ActivityCancelAccountWaitBinding>inflateInternal(inflater, R.layout.activity_cancel_account_wait, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelAccountWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelAccountWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelAccountWaitBinding>inflateInternal(inflater, R.layout.activity_cancel_account_wait, null, false, component);
  }

  public static ActivityCancelAccountWaitBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_cancel_account_wait, because the
    // lookup is keyed on that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelAccountWaitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding chosen for the layout id.
    return (ActivityCancelAccountWaitBinding)bind(component, view, R.layout.activity_cancel_account_wait);
  }
}
