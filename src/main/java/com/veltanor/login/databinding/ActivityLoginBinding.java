/*
 * Binds the login layout: inflate creates it, and bind finds the phone and password fields, the
 * check image, the login button and the agreement box, throwing if any of them is missing.
 */
package com.veltanor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltanor.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivItemCheckPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * The constructor is private, so instances come only from bind once all five views are found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull EditText etPassword, @NonNull ImageView ivItemCheckPassword, @NonNull TextView tvLogin, @NonNull CheckBox cbAgreement) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.ivItemCheckPassword = ivItemCheckPassword;
    this.tvLogin = tvLogin;
    this.cbAgreement = cbAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. Because id always holds the
    // id of the view being looked up, the exception names that view; for example, a missing
    // et_password skips the last three lookups.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_item_check_password;
      ImageView ivItemCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheckPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Reaching this line means all five views exist; a root that is not a LinearLayout fails the
      // cast.
      return new ActivityLoginBinding((LinearLayout) rootView, etPhone, etPassword, ivItemCheckPassword, tvLogin, cbAgreement);
    }
    // The full resource name, for example one ending in id/cb_agreement, is appended to the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
