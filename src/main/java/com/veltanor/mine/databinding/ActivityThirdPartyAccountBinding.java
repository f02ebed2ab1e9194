/*
 * Holds the single SwitchCompat of activity_third_party_account, found by id right after
 * inflation. inflate attaches the root to no parent.
 */
package com.veltanor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.veltanor.mine.R;

public final class ActivityThirdPartyAccountBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final SwitchCompat switchOn;

  private ActivityThirdPartyAccountBinding(@NonNull View root) {
    rootView = root;
    // switch_on must exist in the layout: the field is declared @NonNull, but findViewById returns
    // null for an absent id.
    switchOn = root.findViewById(R.id.switch_on);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityThirdPartyAccountBinding(inflater.inflate(R.layout.activity_third_party_account, null, false));
  }
}
