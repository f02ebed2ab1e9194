package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.veltanor.mine.R;

public abstract class DialogPickerCalendarBinding extends ViewDataBinding {
  @NonNull public final CalendarView calendarView;

  protected DialogPickerCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, CalendarView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, R.layout.dialog_picker_calendar, null, false, DataBindingUtil.getDefaultComponent());
  }
}
