/*
 * Data holders for message lists and message settings; MessageList wraps a nullable list, and
 * isRead is var, so an item can be marked read in place.
 */
package com.veltanor.common.model

data class MessageList(val content: List<MessageContentList>? = null)

data class MessageContentList(
    val id: String? = null,
    val imageUrl: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val createTime: String? = null,
    var isRead: Boolean? = null
)

class MessageDetails

data class NewsHostSetting(val device: Boolean? = null, val scene: Boolean? = null, val family: Boolean? = null)

data class NewsChildSettingList(val title: String? = null, val status: Boolean? = null)
