/*
 * Bridges string commands from a web page to the BLE provisioning singletons: execute maps each
 * Action to initialization, starting or stopping provisioning, or a Wi-Fi state report, and
 * returns false for unknown actions. Outcomes reach the page mainly through CordovaCallBack
 * success and error calls, not only through return values. initialize must run first so APPContext
 * holds a Context, and initLink must run before startLink, which does nothing until hasInit is
 * set. onDestroy releases both callback holders and the linker.
 */
package com.veltanor.bluetooth.blue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.veltanor.bluetooth.blue.ble.Ble;
import com.veltanor.bluetooth.blue.ble.BleLinker;
import com.veltanor.bluetooth.blue.ble.LinkerUtils;
import com.veltanor.bluetooth.blue.callback.CordovaCallBack;
import com.veltanor.bluetooth.blue.callback.WebCallBack;
import com.veltanor.bluetooth.blue.context.APPContext;

import org.json.JSONArray;
import org.json.JSONException;

public class SmartBLELink {
    private final String TAG = SmartBLELink.class.getName();
    private final String[] permissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * 搜索蓝牙的时候是否已经进行了初始化
     */
    private boolean hasInit = false;


    public SmartBLELink() {
    }

    public void initialize(Context context) {
        APPContext.init(context);
    }

    /**
     * True means the action was recognised and, for start, that provisioning was launched; false
     * means an unknown action or a failed start precondition, which startLink has already
     * reported.
     */
    public boolean execute(String action, JSONArray args) throws JSONException {
        switch (action) {
            case Action.ACTION_START_SMART_LINK:
//                扫描蓝牙配网
                return startLink(args);
            case Action.ACTION_STOP_SMART_LINK:
                //关闭配网
                stopLink();
                return true;
            case Action.ACTION_GET_WIFI_NAME:
                //获取连接wifi名称
                BleLinker.getInstance().sendWifiState();
                return true;
            case Action.ACTION_INIT_LINK:
                return initLink();
            default:
                return false;
        }
    }
    public boolean initLink(){
        startInitLink();
        return true;
    }
    /**
     * 开启低功耗蓝牙初始化
     */
    private void startInitLink() {
        // BleLinker.initLinker runs once per SmartBLELink instance; repeated initLink calls skip
        // it but still report success and resend the Bluetooth and Wi-Fi states.
        if (!hasInit) {
            BleLinker.initLinker();
            hasInit = true;
        }
        CordovaCallBack.success(ErrorCode.CODE_INIT_SUCCESS, "初始化成功");
        //回调蓝牙状态
        BleLinker.getInstance().sendBLEState();
        //回调wifi状态
        BleLinker.getInstance().sendWifiState();
    }
    /**
     * 6.0+动态申请权限后调用
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 结果
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results carrying PERMISSIONS_REQUEST_CODE are handled; any other request code is
        // ignored with no callback.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (hasPermissions(grantResults)) {
                startInitLink();
            } else {
                CordovaCallBack.error(ErrorCode.CODE_NO_LOCATION_PERMISSION, "未开启定位权限,低功耗蓝牙需要授予应用定位权限");
            }
        }
    }
    private boolean hasPermissions(int... grantResults) {
        // Before API 23 there are no runtime permissions, so this returns true; from 23 on, a
        // single DENIED entry fails the check, and an empty array passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 开启配网
     *
     * @param args 调用参数
     * @return true
     */
    private boolean startLink(JSONArray args) {

        // Without an earlier initLink nothing is started and CODE_INIT_ERROR is reported.
        if (!hasInit) {
            CordovaCallBack.error(ErrorCode.CODE_INIT_ERROR, "配网组件未进行初始化");
            return false;
        }
        Log.d("zsh", "开始");

        // When Bluetooth is off, the error is reported and enable() is requested, but this call
        // still returns false, so the page must call start again once the adapter is on.
        if (!Ble.getInstance().getBluetoothAdapter().isEnabled()) {
            CordovaCallBack.error(ErrorCode.CODE_NOT_OPEN_BLE, "手机蓝牙未开启");

            Ble.getInstance().getBluetoothAdapter().enable();

            return false;
        }

        // Provisioning needs the phone's current Wi-Fi connection; without one,
        // CODE_NOT_CONNECT_WIFI (-7) is reported and nothing starts.
        if (!LinkerUtils.isConnectWifi(APPContext.get())) {
            CordovaCallBack.error(ErrorCode.CODE_NOT_CONNECT_WIFI, "检测到手机未连接到wifi");
            return false;
        }

        BleLinker.getInstance().startBleLink();

        return true;
    }

    /**
     * 停止配网
     */
    private void stopLink() {
        //停止蓝牙配网
        BleLinker.getInstance().stopLink();
        //回调页面为刷新状态
        CordovaCallBack.error(ErrorCode.CODE_STOP_LINK_SUCCESS, "停止配网成功");

    }

    public void onDestroy() {
        // Clears both callback holders and then the linker; hasInit stays true, so a later
        // initLink on this same instance will not call initLinker again.
        WebCallBack.destroy();
        CordovaCallBack.destroy();
        //销毁
        BleLinker.getInstance().destroy();
    }
}
