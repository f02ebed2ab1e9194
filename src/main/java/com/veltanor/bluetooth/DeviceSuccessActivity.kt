/*
 * Names a newly added device and puts it in a room. It loads the current family's rooms and
 * preselects the first. On finish it sends deviceId, the typed name and the selected room's id
 * through deviceEdit. When deviceEditLiveData emits, it posts the selected index on a bus key and
 * closes.
 */
package com.veltanor.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.bluetooth.adapter.DeviceSuccessRoomAdapter
import com.veltanor.bluetooth.databinding.ActivityDeviceSuccessBinding
import com.veltanor.bluetooth.viewmodel.BleViewModel
import com.veltanor.common.manager.FamilyManager

/** 添加成功: the device's name and its room, saved on the server; home then shows that room. */
class DeviceSuccessActivity : BaseMvvmActivity<ActivityDeviceSuccessBinding, BleViewModel>() {
    private val roomAdapter = DeviceSuccessRoomAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvRoom.adapter = roomAdapter
        roomAdapter.setOnItemClickListener { _, position -> roomAdapter.onSelectItem(position) }
    }

    override fun initData() {
        val deviceId = intent.getStringExtra("deviceId") ?: ""
        // A missing extra leaves the name field empty.
        mBinding.etDeviceName.setText(intent.getStringExtra("deviceTagName"))
        mViewModel.roomsLiveData.observe(this) {
            roomAdapter.setData(it)
            // Index 0 is preselected after every load.
            roomAdapter.onSelectItem(0)
        }
        mViewModel.deviceEditLiveData.observe(this) {
            // Posts the position in the room list, not the room id.
            LiveDataBus.get().with("key_livedata_bus_out_ble_close_select_room").postValue(roomAdapter.selectPosition)
            finish()
        }
        mViewModel.rooms(FamilyManager.getFamilyId())
        mBinding.tvItemFinish.onClick {
            val body = mutableMapOf<String, Any>("deviceId" to deviceId, "deviceTagName" to mBinding.etDeviceName.text.toString())
            // roomId is left out when nothing is selected or the room has no id, for example when
            // the room list is empty.
            roomAdapter.getItem(roomAdapter.selectPosition)?.roomId?.let { body["roomId"] = it }
            mViewModel.deviceEdit(body)
        }
    }

    companion object {
        fun start(context: Context, deviceId: String, deviceTagName: String) {
            val intent = Intent(context, DeviceSuccessActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("deviceTagName", deviceTagName)
            context.startActivity(intent)
        }
    }
}
