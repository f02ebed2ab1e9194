/*
 * Data holders for firmware upgrades: SendUp groups device and firmware id pairs under a family
 * id, while SendUpgrade and UpProgress carry the result for each device.
 */
package com.veltanor.common.model

data class Upgrade(
    val deviceId: String? = null,
    val firmwareId: String? = null,
    val deviceTagName: String? = null,
    val productImage: String? = null,
    val firmwareVersion: String? = null,
    val description: String? = null,
    var status: String? = null
)

/**
 * Both ids are non-null, unlike the nullable fields of the other holders.
 */
data class UpList(val deviceId: String, val firmwareId: String)

data class SendUp(val familyId: String, val list: List<UpList>)

data class SendUpgrade(
    val deviceId: String? = null,
    val firmwareId: String? = null,
    val isSuccess: Boolean? = null,
    val errorMsg: String? = null
)

data class UpProgress(
    val deviceId: String? = null,
    val firmwareId: String? = null,
    val status: String? = null,
    val errorMsg: String? = null
)
