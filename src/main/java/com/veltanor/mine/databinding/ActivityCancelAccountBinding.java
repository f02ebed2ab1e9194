/*
 * Data binding class for activity_cancel_account, exposing tvContent and tvComplete to
 * CancelAccountActivity. ActivityCancelAccountBindingImpl supplies the found views through the
 * protected constructor.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.veltanor.mine.R;

public abstract class ActivityCancelAccountBinding extends ViewDataBinding {
  @NonNull public final TextView tvContent;
  @NonNull public final View tvComplete;

  protected ActivityCancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, View tvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvComplete = tvComplete;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // inflateInternal goes through the data binding library with the default component, which
    // picks the concrete class.
    return ViewDataBinding.<ActivityCancelAccountBinding>inflateInternal(inflater, R.layout.activity_cancel_account, null, false, DataBindingUtil.getDefaultComponent());
  }
}
