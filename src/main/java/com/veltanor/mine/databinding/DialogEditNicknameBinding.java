/*
 * Holds the nickname EditText and the tv_yes and tv_no views of dialog_edit_nickname, each looked
 * up once by id as the binding is built.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.veltanor.mine.R;

public final class DialogEditNicknameBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final EditText etNickname;
  @NonNull public final View tvYes;
  @NonNull public final View tvNo;

  private DialogEditNicknameBinding(@NonNull View root) {
    rootView = root;
    etNickname = root.findViewById(R.id.et_nickname);
    tvYes = root.findViewById(R.id.tv_yes);
    tvNo = root.findViewById(R.id.tv_no);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so whoever shows the dialog supplies its container.
    return new DialogEditNicknameBinding(inflater.inflate(R.layout.dialog_edit_nickname, null, false));
  }
}
