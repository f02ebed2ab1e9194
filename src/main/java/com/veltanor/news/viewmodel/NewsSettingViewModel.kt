/*
 * Reads the server's push settings and saves single switches; both paths write to settingLiveData.
 */
package com.veltanor.news.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.NewsHostSetting
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.repository.BaseRepository
import com.veltanor.network.response.BaseResponse
import com.veltanor.network.viewmodel.BaseViewModel

class NewsSettingViewModel : BaseViewModel() {

    val settingLiveData = MutableLiveData<NewsHostSetting?>()

    fun newsSetting() = request(settingLiveData) { ApiManager.api.newsSettingHost() }

    /** Saves one switch, then answers with the settings the server now holds. */
    @Suppress("UNCHECKED_CAST")
    fun switchNewsSetting(category: String, status: Boolean) = request(settingLiveData) {
        BaseRepository().requestResponse {
            // The save's own response is not used; the block's value is the settings read that
            // follows, so observers get fresh server state.
            ApiManager.api.switchNewsSetting(mapOf("category" to category, "status" to status)) as BaseResponse<Any>
        }
        ApiManager.api.newsSettingHost()
    }
}
