/*
 * Declares the abstract data-binding holder for activity_setting, exposing seven ConstraintLayout
 * rows, an image view, a title bar and three text views as final fields. Callers obtain it through
 * inflate or bind. Each overload passes R.layout.activity_setting to ViewDataBinding's
 * inflateInternal or bind, and the data-binding library maps that id to the concrete subclass.
 * That subclass locates the views and passes them up through the protected constructor. This class
 * declares no variables, so callers only read the fields.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so instances come through
 * DataBindingUtil's machinery and carry the library's rebind lifecycle.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSettingAboutWrigleyIntellects;

  @NonNull
  public final ConstraintLayout clSettingNotificationSettings;

  @NonNull
  public final ConstraintLayout clSettingPersonalInformation;

  @NonNull
  public final ConstraintLayout clSettingPrivacyAgreement;

  @NonNull
  public final ConstraintLayout clSettingThirdPartyInformation;

  @NonNull
  public final ConstraintLayout clSettingTwo;

  @NonNull
  public final ConstraintLayout clSettingVersionUpdate;

  @NonNull
  public final AppCompatImageView ivVersionNext;

  @NonNull
  public final TitleBar tbSettingTitle;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvVersionContent;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  /**
   * The twelve view parameters must arrive in this exact order, because the subclass matches them
   * by position from its slot array.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSettingAboutWrigleyIntellects,
      ConstraintLayout clSettingNotificationSettings,
      ConstraintLayout clSettingPersonalInformation, ConstraintLayout clSettingPrivacyAgreement,
      ConstraintLayout clSettingThirdPartyInformation, ConstraintLayout clSettingTwo,
      ConstraintLayout clSettingVersionUpdate, AppCompatImageView ivVersionNext,
      TitleBar tbSettingTitle, AppCompatTextView tvLogout, AppCompatTextView tvVersionContent,
      AppCompatTextView tvVersionTitle) {
    // The base class keeps the component and root and sizes its observer table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSettingAboutWrigleyIntellects = clSettingAboutWrigleyIntellects;
    this.clSettingNotificationSettings = clSettingNotificationSettings;
    this.clSettingPersonalInformation = clSettingPersonalInformation;
    this.clSettingPrivacyAgreement = clSettingPrivacyAgreement;
    this.clSettingThirdPartyInformation = clSettingThirdPartyInformation;
    this.clSettingTwo = clSettingTwo;
    this.clSettingVersionUpdate = clSettingVersionUpdate;
    this.ivVersionNext = ivVersionNext;
    this.tbSettingTitle = tbSettingTitle;
    this.tvLogout = tvLogout;
    this.tvVersionContent = tvVersionContent;
    this.tvVersionTitle = tvVersionTitle;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call. The root supplies layout params even when attachToRoot is
    // false.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view gets no layout params from any container.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_setting, since the lookup is
    // keyed on that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library picked for R.layout.activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
