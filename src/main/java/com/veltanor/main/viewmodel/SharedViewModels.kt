/*
 * Three ViewModels, each holding one nullable LiveData for devices, families or the selected
 * family, so screens that share one owner can read and post the same value.
 */
package com.veltanor.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltanor.common.model.Devices
import com.veltanor.common.model.Family

/** Activity-scoped: the home tab posts what it loaded, for the other tabs of MainActivity. */
class SharedDevicesViewModel : ViewModel() {
    private val devicesLiveData = MutableLiveData<List<Devices>?>()
    /**
     * Returns the mutable instance itself, so any holder can post to it.
     */
    fun getDevicesLiveData() = devicesLiveData
}

class SharedFamilysViewModel : ViewModel() {
    private val familysLiveData = MutableLiveData<List<Family>?>()
    fun getFamilysLiveData() = familysLiveData
}

class SharedSelectFamilyViewModel : ViewModel() {
    private val selectFamilyLiveData = MutableLiveData<Family?>()
    fun getSelectFamilyLiveData() = selectFamilyLiveData
}
