package com.veltanor.main.ui

import com.google.gson.reflect.TypeToken

/**
 * Gson type token that keeps List<String> generic when decoding the device ID list.
 */
class DeviceSelectRoomDeviceListType : TypeToken<List<String>>() {}
