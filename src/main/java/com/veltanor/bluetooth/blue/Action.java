/*
 * The four command strings that SmartBLELink.execute dispatches on.
 */
package com.veltanor.bluetooth.blue;

public interface Action {
    String ACTION_GET_WIFI_NAME = "wifiName";//获取wifi名称
    String ACTION_START_SMART_LINK="startSmartLink";//蓝牙配网
    String ACTION_STOP_SMART_LINK="stopSmartLink";//停止配网
    String ACTION_INIT_LINK="initLink";//初始化
}
