/*
 * Holds references to the views of activity_set_login_password: two containers, two ClearEditText
 * inputs, a title bar and two text views, with the root also exposed as main. inflate builds the
 * tree and passes it to bind. bind looks up each child in a fixed order and either constructs the
 * holder or throws, naming the first id it could not find. Only references are kept here; reading
 * or checking the entered text happens in whatever uses this holder.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltanor.base.weights.ClearEditText;
import com.veltanor.common.view.TitleBar;
import com.veltanor.mine.R;

public final class ActivitySetLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetPassword;

  @NonNull
  public final ConstraintLayout clSetPassword2;

  @NonNull
  public final ClearEditText etSetPassword;

  @NonNull
  public final ClearEditText etSetPassword2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSetLoginTitle;

  @NonNull
  public final AppCompatTextView tvSetPasswordOk;

  /**
   * rootView and main receive the same object, because bind passes the root for both.
   */
  private ActivitySetLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetPassword, @NonNull ConstraintLayout clSetPassword2,
      @NonNull ClearEditText etSetPassword, @NonNull ClearEditText etSetPassword2,
      @NonNull ConstraintLayout main, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvSetLoginTitle, @NonNull AppCompatTextView tvSetPasswordOk) {
    this.rootView = rootView;
    this.clSetPassword = clSetPassword;
    this.clSetPassword2 = clSetPassword2;
    this.etSetPassword = etSetPassword;
    this.etSetPassword2 = etSetPassword2;
    this.main = main;
    this.titleBar = titleBar;
    this.tvSetLoginTitle = tvSetLoginTitle;
    this.tvSetPasswordOk = tvSetPasswordOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public field main.
    return rootView;
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root that the caller must attach or set as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which is the view
    // bind expects. Parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_set_login_password, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    // bind fails if the layout lacks any of the seven required children.
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the single throw below. id is set before
    // each lookup, so it names the view that was missing.
    missingId: {
      id = R.id.cl_set_password;
      // findChildViewById returns null rather than throwing when no descendant has the id. Its
      // generic return type is inferred from the local variable, so a view of a different class
      // would fail with ClassCastException, not take the null path.
      ConstraintLayout clSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (clSetPassword == null) {
        break missingId;
      }

      id = R.id.cl_set_password2;
      ConstraintLayout clSetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (clSetPassword2 == null) {
        break missingId;
      }

      id = R.id.et_set_password;
      // Each password input has its own id, so a layout with only one of the two still fails, at
      // et_set_password2.
      ClearEditText etSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSetPassword == null) {
        break missingId;
      }

      id = R.id.et_set_password2;
      ClearEditText etSetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etSetPassword2 == null) {
        break missingId;
      }

      // Needs no lookup because main is the root; the cast fails if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_set_login_title;
      AppCompatTextView tvSetLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_password_ok;
      AppCompatTextView tvSetPasswordOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPasswordOk == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the root cast once more for rootView.
      return new ActivitySetLoginPasswordBinding((ConstraintLayout) rootView, clSetPassword,
          clSetPassword2, etSetPassword, etSetPassword2, main, titleBar, tvSetLoginTitle,
          tvSetPasswordOk);
    }
    // Resolves the failing id to a name such as one ending in id/tv_set_password_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
