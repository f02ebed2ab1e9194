/*
 * A grid shows the filtered devices plus an add tile, and a long press switches the grid into
 * selection mode. Selection changes are posted on LiveDataBus keys. Edit codes come back on
 * another key, and each code runs a rename, move, sort or delete request for the selected ids. Any
 * reload of the device list is requested by posting a key. The page does not fetch devices itself;
 * it filters the list from the shared view model by its room id.
 */
package com.veltanor.main.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltanor.base.base.BaseDialog
import com.veltanor.base.base.BaseMvvmFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.toJson
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.bluetooth.AddDeviceActivity
import com.veltanor.common.model.Devices
import com.veltanor.main.R
import com.veltanor.main.adapter.HomeItemDeviceAdapter
import com.veltanor.main.databinding.FragmentHomeDevicesBinding
import com.veltanor.main.ui.DeviceSelectRoomActivity
import com.veltanor.main.ui.home.viewmodel.HomeViewModel
import com.veltanor.main.viewmodel.SharedDevicesViewModel

/**
 * The device page of one room ("00" = all rooms) of a family. A long press starts selection; the
 * action bar of MainActivity then sends its codes on key_livedata_bus_edit_select_devices.
 */
class HomeTabFragment : BaseMvvmFragment<FragmentHomeDevicesBinding, HomeViewModel>() {

    private val sharedViewModel: SharedDevicesViewModel by activityViewModels()
    private val mAdapter = HomeItemDeviceAdapter()
    /**
     * The current room's devices, without the add tile. The isSelect flags set on these objects
     * hold the selection.
     */
    private var mDevices: List<Devices> = emptyList()
    /**
     * Read from the arguments on every access; a missing value gives an empty string.
     */
    private val familyId get() = requireArguments().getString("familyId").orEmpty()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val recyclerView = mBinding!!.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = mAdapter
        // The long-press listener is attached to each child as it is attached to the window, so
        // recycled views get it again.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                child.setOnLongClickListener {
                    // The position is read at press time, so the item stays correct after the list
                    // changes.
                    val item = mAdapter.getItem(recyclerView.getChildAdapterPosition(child))
                    // isAdd == false also rejects a null item, so the add tile and stale positions
                    // never start a selection. A press while already selecting does nothing.
                    if (!mAdapter.isSelectMode && item?.isAdd == false) {
                        item.isSelect = true
                        mAdapter.isSelectMode = true
                        show()
                        // show() runs first, so the add tile is gone from the grid before the
                        // first id is posted.
                        LiveDataBus.get().with("key_livedata_bus_select_devices").postValue(selected().toJson())
                    }
                    true
                }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })
        mAdapter.setOnItemClickListener { _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // The add tile opens the add screen whether or not selection is on, but it is absent
            // from the grid during selection.
            if (item.isAdd) {
                AddDeviceActivity.start(requireContext())
            } else if (mAdapter.isSelectMode) {
                item.isSelect = !item.isSelect
                mAdapter.notifyItemChanged(position)
                val ids = selected()
                // When the last item is unselected, the empty list goes to the clear key. For
                // example, two selected then one tapped posts one id; tapping the other then posts
                // to the clear key.
                val key = if (ids.isEmpty()) "key_livedata_bus_select_devices_clear" else "key_livedata_bus_select_devices"
                LiveDataBus.get().with(key).postValue(ids.toJson())
            }
        }
    }

    override fun initData() {
        val roomId = requireArguments().getString("roomId")
        // "00" keeps every device, and any other id keeps only devices whose roomId matches. Each
        // new list from the shared model redraws the grid and replaces mDevices.
        sharedViewModel.getDevicesLiveData().observe(viewLifecycleOwner) { list ->
            mDevices = list.orEmpty().filter { roomId == "00" || it.roomId == roomId }
            // Keeps the add tile consistent with the current mode.
            show()
        }
        // Every tab observes this key, but only a tab in selection mode reacts.
        LiveDataBus.get().with("key_livedata_bus_edit_select_devices").observe(viewLifecycleOwner) { code ->
            if (!mAdapter.isSelectMode) return@observe
            // The ids are read before leave() clears the flags.
            val ids = selected()
            when (code) {
                "2" -> rename(mDevices.first { it.isSelect })
                "3" -> DeviceSelectRoomActivity.start(requireContext(), familyId, ids)
                "4" -> mViewModel.deviceSort(mapOf("homeId" to familyId, "deviceIdList" to ids))
                "5" -> mViewModel.deviceDelete(mapOf("homeId" to familyId, "deviceIdList" to ids))
            }
            // Every code except "2" ends selection at once, including codes with no branch above.
            // Rename ends it when its dialog closes.
            if (code != "2") leave()
        }
        // A move finished elsewhere also triggers a reload.
        LiveDataBus.get().with("key_livedata_bus_edit_move_devices").observe(viewLifecycleOwner) { reload() }
        // A null result triggers no reload.
        mViewModel.editDeviceLiveData.observe(viewLifecycleOwner) { if (it != null) reload() }
    }

    /**
     * Starts from the device's current tag name.
     */
    private fun rename(device: Devices) {
        val dialog = BaseDialog(requireContext())
        dialog.setContentView(R.layout.dialog_edit_device_name)
        val name = dialog.findViewById<EditText>(R.id.et_devicename)
        name.setText(device.deviceTagName)
        dialog.findViewById<View>(R.id.tv_item_cancel).onClick { dialog.dismiss() }
        // The dialog is closed before the request is sent.
        dialog.findViewById<View>(R.id.tv_yes).onClick {
            dialog.dismiss()
            mViewModel.deviceRename(device.deviceId.toString(), name.text.toString())
        }
        // Runs on confirm, on cancel and on any other dismissal, so selection mode always ends
        // after a rename.
        dialog.setOnDismissListener {
            LiveDataBus.get().with("key_livedata_bus_edit_rename_devices").postValue("0")
            leave()
        }
        dialog.show()
        // The size is set after show(), once the window exists.
        dialog.window?.setLayout(DisplayUtil.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Devices without an id are dropped from the result.
     */
    private fun selected() = mDevices.filter { it.isSelect }.mapNotNull { it.deviceId }

    /**
     * Clears every flag on the page's devices before redrawing.
     */
    private fun leave() {
        mDevices.forEach { it.isSelect = false }
        mAdapter.isSelectMode = false
        show()
    }

    /** In selection the add tile is left out. */
    private fun show() = mAdapter.setData(if (mAdapter.isSelectMode) mDevices else mDevices + Devices(isAdd = true))

    /** HomeFragment reloads the family's devices on this key (posts of several pages merge into one). */
    private fun reload() = LiveDataBus.get().with("key_livedata_bus_edit_delete_devices").postValue("reload")

    companion object {
        // Both values are read back later from the arguments, so they are kept when the fragment
        // is recreated.
        fun newInstance(familyId: String, roomId: String) = HomeTabFragment().apply {
            arguments = Bundle().apply {
                putString("familyId", familyId)
                putString("roomId", roomId)
            }
        }
    }
}
