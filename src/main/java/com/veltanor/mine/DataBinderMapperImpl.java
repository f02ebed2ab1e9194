/*
 * Maps this module's layout resource ids to their Android data binding classes. A layout id is
 * first turned into a small local code through a sparse table. The root view's tag is then checked
 * against the expected tag string before the matching binding is built. Reverse lookups turn a tag
 * string back into a layout id, and a binding variable id into its name. Layouts from other
 * modules are handled by the mappers returned as dependencies.
 */
package com.veltanor.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltanor.mine.databinding.ActivityCancelAccountBindingImpl;
import com.veltanor.mine.databinding.ActivityCancelAccountWaitBindingImpl;
import com.veltanor.mine.databinding.ActivitySettingBindingImpl;
import com.veltanor.mine.databinding.ActivityUserInfoBindingImpl;
import com.veltanor.mine.databinding.DialogPickerCalendarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 so that 0 can mean "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 1;
    private static final int LAYOUT_ACTIVITYCANCELACCOUNTWAIT = 2;
    private static final int LAYOUT_ACTIVITYSETTING = 3;
    private static final int LAYOUT_ACTIVITYUSERINFO = 4;
    private static final int LAYOUT_DIALOGPICKERCALENDAR = 5;

    /**
     * Keyed by R.layout ids. SparseIntArray.get returns 0 for a missing key, which the callers
     * read as an unknown layout.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_account_wait, LAYOUT_ACTIVITYCANCELACCOUNTWAIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_calendar, LAYOUT_DIALOGPICKERCALENDAR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_setting maps to 3 and reaches the activity_setting case. An
        // id from another module maps to 0, skips the switch and yields null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A missing tag fails here with RuntimeException. A tag that is present but wrong
            // fails inside the matching case with IllegalArgumentException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag ending in "_0". Any other tag for a known layout
            // throws instead of returning null.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCANCELACCOUNT: {
                    if ("layout/activity_cancel_account_0".equals(tag)) {
                        return new ActivityCancelAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCANCELACCOUNTWAIT: {
                    if ("layout/activity_cancel_account_wait_0".equals(tag)) {
                        return new ActivityCancelAccountWaitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cancel_account_wait is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPICKERCALENDAR: {
                    if ("layout/dialog_picker_calendar_0".equals(tag)) {
                        return new DialogPickerCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_picker_calendar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup or tag check.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout this only requires the first view to carry a tag. No layout here is
        // built from several root views, so the method returns null after the check.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For ids other than 0 and 1 this returns null, because SparseArray.get returns null for a
        // missing key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each dependency is a mapper from another package: the binding adapters library, base and
        // common.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.veltanor.base.DataBinderMapperImpl());
        result.add(new com.veltanor.common.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Mirrors the BR constants: the key is the variable id and the value is its name.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "stuName");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Each key is a root-view tag that matches one entry in INTERNAL_LAYOUT_ID_LOOKUP and one
         * case in getDataBinder. A new layout must be added in all three places to resolve both
         * ways.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_cancel_account_0", com.veltanor.mine.R.layout.activity_cancel_account);
            sKeys.put("layout/activity_cancel_account_wait_0", com.veltanor.mine.R.layout.activity_cancel_account_wait);
            sKeys.put("layout/activity_setting_0", com.veltanor.mine.R.layout.activity_setting);
            sKeys.put("layout/activity_user_info_0", com.veltanor.mine.R.layout.activity_user_info);
            sKeys.put("layout/dialog_picker_calendar_0", com.veltanor.mine.R.layout.dialog_picker_calendar);
        }
    }
}
