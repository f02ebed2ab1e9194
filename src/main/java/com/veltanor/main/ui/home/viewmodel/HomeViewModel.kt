/*
 * Holds one LiveData per kind of result. Each request method routes an ApiManager call through
 * request or done into its target LiveData, and screens observe those fields for the results.
 * createRoom shares roomsLiveData with rooms, so observers of the room list also see its result.
 * Rename, sort and delete share editDeviceLiveData, so one observer can react to any of them.
 */
package com.veltanor.main.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.Banner
import com.veltanor.common.model.Devices
import com.veltanor.common.model.Family
import com.veltanor.common.model.Rooms
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {

    val familysLiveData = MutableLiveData<List<Family>?>()
    val roomsLiveData = MutableLiveData<List<Rooms>?>()
    val devicesLiveData = MutableLiveData<List<Devices>?>()
    val moveDeviceLiveData = MutableLiveData<Any?>()
    /**
     * Shared by rename, sort and delete; observers cannot tell which request produced a value.
     */
    val editDeviceLiveData = MutableLiveData<Any?>()

    fun groups() = request(familysLiveData) { ApiManager.api.groups() }

    fun rooms(groupId: String) = request(roomsLiveData) { ApiManager.api.rooms(groupId) }

    fun devices(groupId: String) = request(devicesLiveData) { ApiManager.api.devices(groupId) }

    /**
     * Posts to roomsLiveData, the same target as rooms.
     */
    fun createRoom(homeId: String, roomName: String) =
        request(roomsLiveData) { ApiManager.api.createRoom(homeId, roomName) }

    fun moveDevice(body: MutableMap<String, Any>) = done(moveDeviceLiveData) { ApiManager.api.moveDevice(body) }

    /**
     * The id is passed as a String; HomeTabFragment converts it with toString.
     */
    fun deviceRename(deviceId: String, name: String) =
        done(editDeviceLiveData) { ApiManager.api.deviceRename(deviceId, name) }

    fun deviceSort(body: Map<String, Any>) = done(editDeviceLiveData) { ApiManager.api.deviceSort(body) }

    fun deviceDelete(body: Map<String, Any>) = done(editDeviceLiveData) { ApiManager.api.deviceDelete(body) }

    /** A new LiveData per call, so repeated refreshes do not pile up handlers on one source. */
    fun getBannerList(): LiveData<List<Banner>?> =
        MutableLiveData<List<Banner>?>().also { request(it) { ApiManager.api.queryNewsListByBanner("home", true) } }
}
