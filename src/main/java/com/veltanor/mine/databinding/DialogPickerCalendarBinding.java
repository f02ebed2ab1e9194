package com.veltanor.mine.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Listed by the module's mapper; no screen inflates dialog_picker_calendar. */
public abstract class DialogPickerCalendarBinding extends ViewDataBinding {
  protected DialogPickerCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
