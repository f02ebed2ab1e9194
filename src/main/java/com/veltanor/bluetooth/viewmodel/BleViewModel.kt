/*
 * Exposes the Bluetooth add-device API calls as LiveData for screens to observe: device types,
 * devices per category, guide image, recent network, logical binding, rooms and device editing.
 * Each fetch passes one LiveData and one ApiManager call to the base request helper.
 */
package com.veltanor.bluetooth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.base.toast.Toaster
import com.veltanor.common.model.BleGuide
import com.veltanor.common.model.Device
import com.veltanor.common.model.DevicesList
import com.veltanor.common.model.LogicBindDevice
import com.veltanor.common.model.Rooms
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.repository.BaseRepository
import com.veltanor.network.response.BaseResponse
import com.veltanor.network.viewmodel.BaseViewModel

class BleViewModel : BaseViewModel() {
    val deviceTypeLiveData = MutableLiveData<List<Device>?>()
    val devicesListLiveData = MutableLiveData<List<DevicesList>?>()
    val bleGuideLiveData = MutableLiveData<BleGuide?>()
    val recentNetworkLiveData = MutableLiveData<Boolean?>()
    val logicBindDeviceLiveData = MutableLiveData<LogicBindDevice?>()
    val roomsLiveData = MutableLiveData<List<Rooms>?>()
    val deviceEditLiveData = MutableLiveData<Boolean>()

    /**
     * Every fetch below pairs exactly one LiveData with one API call, so each screen observes only
     * the result it asked for.
     */
    fun deviceType() = request(deviceTypeLiveData) { ApiManager.api.deviceType() }

    fun deviceslist(categoryId: String) =
        request(devicesListLiveData) { ApiManager.api.deviceslist(mapOf("categoryId" to categoryId)) }

    fun guideImage(productId: String) = request(bleGuideLiveData) { ApiManager.api.guideImage(productId) }

    fun recentNetwork(deviceName: String) = request(recentNetworkLiveData) { ApiManager.api.recentNetwork(deviceName) }

    fun logicBindDevice(deviceName: String, sn: String, familyId: String) =
        request(logicBindDeviceLiveData) { ApiManager.api.logicBindDevice(deviceName, sn, familyId) }

    fun rooms(groupId: String) = request(roomsLiveData) { ApiManager.api.rooms(groupId) }

    @Suppress("UNCHECKED_CAST")
    fun deviceEdit(body: Map<String, Any>) = launchUI({ _, message -> Toaster.show(message) }) {
        BaseRepository().requestResponse { ApiManager.api.deviceEdit(body) as BaseResponse<Any?> }
        // Set to true only after requestResponse returns; nothing here ever sets it to false.
        deviceEditLiveData.value = true
    }
}
