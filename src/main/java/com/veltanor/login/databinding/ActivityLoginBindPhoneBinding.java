/*
 * Binds the phone-binding login layout: inflate creates its views, and bind looks up the one
 * required child and throws if it is missing.
 */
package com.veltanor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltanor.login.R;

public final class ActivityLoginBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOtherLogin;

  /**
   * The constructor is private, so instances come only from bind after the lookup succeeds.
   */
  private ActivityLoginBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attaching is left to the next step, so it
    // happens only when asked for.
    View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before the lookup, so breaking out of this block leaves the missing view's
    // id for the message below.
    missingId: {
      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, as the cast requires.
      return new ActivityLoginBindPhoneBinding((LinearLayout) rootView, tvOtherLogin);
    }
    // getResourceName gives the full resource name, ending in id/tv_other_login, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
