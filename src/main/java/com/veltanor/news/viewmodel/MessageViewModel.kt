/*
 * Loads the family's message list and marks single messages read, posting each result to the
 * stream the message screen observes.
 */
package com.veltanor.news.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.base.toast.Toaster
import com.veltanor.common.model.MessageContentList
import com.veltanor.common.model.MessageList
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.repository.BaseRepository
import com.veltanor.network.viewmodel.BaseViewModel

class MessageViewModel : BaseViewModel() {

    val messagesLiveData = MutableLiveData<MessageList?>()
    val readLiveData = MutableLiveData<MessageContentList>()

    fun messagesList(homeId: String) = request(messagesLiveData) { ApiManager.api.messagesList(homeId, 1, 20) }

    /** Marks [message] read at the server, then here. */
    fun readMessage(message: MessageContentList) = launchUI({ _, msg -> Toaster.show(msg) }) {
        // If this call throws, the lines after it are skipped, so isRead changes and readLiveData
        // fires only once it returns; the error text goes to the toast handler.
        BaseRepository().requestResponse { ApiManager.api.readMessage(message.id.toString()) }
        message.isRead = true
        readLiveData.value = message
    }
}
