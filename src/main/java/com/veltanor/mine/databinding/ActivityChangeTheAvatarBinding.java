/*
 * Holds direct references to the views of activity_change_the_avatar using view binding, so there
 * are no variables, dirty flags or rebinds. inflate builds the view tree and delegates to bind.
 * bind looks up each required child by id and then either constructs the holder or throws, naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

public final class ActivityChangeTheAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChangeAvatar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvModifyMobilePhone;

  /**
   * Private, so instances only come from bind after every required view has been found.
   */
  private ActivityChangeTheAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChangeAvatar, @NonNull ConstraintLayout main,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvModifyMobilePhone) {
    this.rootView = rootView;
    this.ivChangeAvatar = ivChangeAvatar;
    this.main = main;
    this.titleBar = titleBar;
    this.tvModifyMobilePhone = tvModifyMobilePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTheAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTheAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_change_the_avatar, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTheAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one error path below. id always holds the id being looked up,
    // so the message names the view that was missing.
    missingId: {
      id = R.id.iv_change_avatar;
      AppCompatImageView ivChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAvatar == null) {
        break missingId;
      }

      // main is the root itself rather than a child, so it is cast instead of searched for; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_modify_mobile_phone;
      AppCompatTextView tvModifyMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyMobilePhone == null) {
        break missingId;
      }

      return new ActivityChangeTheAvatarBinding((ConstraintLayout) rootView, ivChangeAvatar, main,
          titleBar, tvModifyMobilePhone);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/title_bar, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
