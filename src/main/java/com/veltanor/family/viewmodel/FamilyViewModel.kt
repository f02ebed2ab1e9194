/*
 * Loads a group's members and submits a family move, each by handing an ApiManager call and its
 * target LiveData to BaseViewModel.request.
 */
package com.veltanor.family.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.HomeMembers
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.response.BaseResponse
import com.veltanor.network.viewmodel.BaseViewModel

class FamilyViewModel : BaseViewModel() {

    val memberLiveData = MutableLiveData<List<HomeMembers>?>()
    val moveGroupsLiveData = MutableLiveData<Any?>()

    fun groupMember(groupId: String) = request(memberLiveData) { ApiManager.api.groupMember(groupId) }

    @Suppress("UNCHECKED_CAST")
    fun moveGroups(map: MutableMap<String, String>) =
        request(moveGroupsLiveData) { ApiManager.api.moveGroups(map) as BaseResponse<Any> }
}
