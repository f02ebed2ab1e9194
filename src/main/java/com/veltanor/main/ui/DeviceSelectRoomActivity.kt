/*
 * Lets the user move a group of devices into another room of one home. start puts the device IDs
 * into the intent as JSON, and initData decodes them into mDevices, loads the home's rooms and
 * observes both the room list and the move result. Tapping a room only records its ID and
 * highlights the row; the confirm button sends the move request. A successful move notifies other
 * screens through LiveDataBus and closes the activity.
 */
package com.veltanor.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.gson
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.toJson
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.common.dialog.EditRoomNameDialog
import com.veltanor.main.adapter.DeviceSelectRoomAdapter
import com.veltanor.main.databinding.ActivityDeviceSelectRoomBinding
import com.veltanor.main.ui.home.viewmodel.HomeViewModel

/**
 * 将设备移动到其他房间
 */
class DeviceSelectRoomActivity : BaseMvvmActivity<ActivityDeviceSelectRoomBinding, HomeViewModel>() {

    var deviceSelectRoomAdapter: DeviceSelectRoomAdapter? = null

    private var groupId = ""
    /**
     * Target room ID; it stays empty until a room is tapped, and while empty the confirm button
     * only shows a toast.
     */
    private var toGroupId = ""

    private val mDevices = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)
        initListener()
        deviceSelectRoomAdapter = DeviceSelectRoomAdapter()
        mBinding.rvSelectRoomContent.layoutManager = LinearLayoutManager(this)
        mBinding.rvSelectRoomContent.adapter = deviceSelectRoomAdapter
        // Selection takes two steps: remember the tapped room's ID, then tell the adapter which
        // row to highlight.
        deviceSelectRoomAdapter?.setOnItemClickListener { holder, position ->
            deviceSelectRoomAdapter?.getItem(position).let {
                toGroupId = it?.roomId.toString()
            }
            deviceSelectRoomAdapter?.setSelectPosition(position)
        }
    }

    private fun initListener() {
        mBinding.tvItemNewRoom.onClick {
            EditRoomNameDialog.Builder(this@DeviceSelectRoomActivity)
                .setOnRoomNameCall { roomName ->
                    showLoading()
                    // The dialog hands back the typed name, and the room is created under the
                    // current home ID.
                    mViewModel.createRoom(groupId, roomName)
                }
                .show()
        }
        mBinding.tvItemSelectRoomOk.onClick {
            if (toGroupId.isEmpty()) {
                Toaster.show("请选择移动房间")
                return@onClick
            }

            showLoading()
            // Request body keys are homeId, toGroupId and deviceIdList, e.g. {homeId: h1,
            // toGroupId: r2, deviceIdList: [d1, d2]}.
            val deviceJson = mutableMapOf<String, Any>()
            deviceJson["homeId"] = groupId
            deviceJson["toGroupId"] = toGroupId
            deviceJson["deviceIdList"] = mDevices
            mViewModel.moveDevice(deviceJson)
        }
    }

    override fun initData() {
        groupId = intent?.getStringExtra("groupId").toString()
        val deviceStr = intent.getStringExtra("devices")
        deviceStr?.let {
            // If the JSON cannot be parsed, the error is only printed and mDevices stays empty, so
            // a later move sends an empty list.
            runCatching {
                gson(true).fromJson<List<String>>(
                    it, DeviceSelectRoomDeviceListType().type
                )
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()?.apply {
                mDevices.addAll(this)
            }
        }
        showLoading()
        mViewModel.rooms(groupId)
        // Every room list that arrives dismisses loading; a non-null list also posts "ulist" on
        // the room-management bus key before filling the adapter.
        mViewModel.roomsLiveData.observe(this) {
            dismissLoading()
            it?.apply {
                LiveDataBus.get().with("key_livedata_bus_room_management_roomid")
                    .postValue("ulist")
                deviceSelectRoomAdapter?.setData(this)
            }
        }
        // A null move result only hides the loading indicator, and the screen stays open.
        mViewModel.moveDeviceLiveData.observe(this) {
            dismissLoading()
            it?.apply {
                LiveDataBus.get().with("key_livedata_bus_edit_move_devices")
                    .postValue("succeed")
                finish()
            }
        }
    }

    companion object {
        fun start(context: Context, groupId: String, deviceIds: List<String>) {
            val intent = Intent(context, DeviceSelectRoomActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("devices", deviceIds.toJson())
            context.startActivity(intent)
        }
    }

}
