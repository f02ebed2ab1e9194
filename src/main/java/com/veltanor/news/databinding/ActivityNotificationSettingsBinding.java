/*
 * Holds the root and the three switches of the notification settings layout, each looked up by id
 * once at construction.
 */
package com.veltanor.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.veltanor.news.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final SwitchCompat switchDevice;
  @NonNull public final SwitchCompat switchScene;
  @NonNull public final SwitchCompat switchFamily;

  private ActivityNotificationSettingsBinding(@NonNull View root) {
    rootView = root;
    switchDevice = root.findViewById(R.id.switch_device);
    switchScene = root.findViewById(R.id.switch_scene);
    switchFamily = root.findViewById(R.id.switch_family);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the only factory: it inflates with no parent and no attach step, so the root carries
    // no container layout params.
    return new ActivityNotificationSettingsBinding(inflater.inflate(R.layout.activity_notification_settings, null, false));
  }
}
