/*
 * Holds the views of dialog_sex_choose: the two ImageViews ivSexBoy and ivSexGirl, the views
 * clSexBoy and clSexGirl, and tvCancel. Each is found by id once, when the binding is built from
 * the inflated root.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.veltanor.mine.R;

public final class DialogSexChooseBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivSexBoy;
  @NonNull public final ImageView ivSexGirl;
  @NonNull public final View clSexBoy;
  @NonNull public final View clSexGirl;
  @NonNull public final View tvCancel;

  private DialogSexChooseBinding(@NonNull View root) {
    rootView = root;
    ivSexBoy = root.findViewById(R.id.iv_sex_boy);
    ivSexGirl = root.findViewById(R.id.iv_sex_girl);
    clSexBoy = root.findViewById(R.id.cl_sex_boy);
    clSexGirl = root.findViewById(R.id.cl_sex_girl);
    tvCancel = root.findViewById(R.id.tv_cancel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container
    // yet.
    return new DialogSexChooseBinding(inflater.inflate(R.layout.dialog_sex_choose, null, false));
  }
}
