/*
 * Holds the views of activity_bind_mobile_phone, each looked up once by id as the binding is
 * built. BindMobilePhoneActivity reads tvBindPhone, etNewPhone and tvComplete from it.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.veltanor.mine.R;

public final class ActivityBindMobilePhoneBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvBindPhone;
  @NonNull public final EditText etNewPhone;
  @NonNull public final View tvComplete;

  private ActivityBindMobilePhoneBinding(@NonNull View root) {
    rootView = root;
    tvBindPhone = root.findViewById(R.id.tv_bind_phone);
    etNewPhone = root.findViewById(R.id.et_new_phone);
    tvComplete = root.findViewById(R.id.tv_complete);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent layout params until
    // a container adds it.
    return new ActivityBindMobilePhoneBinding(inflater.inflate(R.layout.activity_bind_mobile_phone, null, false));
  }
}
