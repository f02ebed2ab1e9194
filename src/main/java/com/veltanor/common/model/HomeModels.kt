/*
 * Data holders for families, rooms, devices, members, banners and scanned codes; as data classes
 * they compare by value and support copy.
 */
package com.veltanor.common.model

data class Family(val homeId: String? = null, val homeName: String? = null, val role: String? = null)

data class Rooms(
    val roomId: String? = null,
    val roomName: String? = null,
    var deviceCount: Int = 0,
    val isAdd: Boolean = false
)

class RoomSort

class HomeDetails

data class Devices(
    val deviceId: String? = null,
    val roomId: String? = null,
    val roomName: String? = null,
    val deviceTagName: String? = null,
    val productImage: String? = null,
    val status: String? = null,
    val isAdd: Boolean = false,
    var isSelect: Boolean = false
)

data class HomeMembers(
    val id: String? = null,
    val phone: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val role: String? = null,
    val isAdd: Boolean = false
)

data class Banner(val imageUrl: String? = null)

data class QrCode(val type: String? = null, val content: String? = null)
