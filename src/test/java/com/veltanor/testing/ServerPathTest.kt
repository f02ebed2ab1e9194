package com.veltanor.testing

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.Tokenbean
import com.veltanor.common.model.User
import com.veltanor.network.error.ApiException
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.manager.TokenManager
import com.veltanor.network.repository.BaseRepository
import com.veltanor.network.viewmodel.BaseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ServerPathTest : ServerTest() {

    private val viewModel = object : BaseViewModel() {}

    @Test
    fun loggedInRequestReachesTheServerThroughAViewModel() {
        val token = login()
        assertEquals(token, TokenManager.getTokenBean())
        val user = MutableLiveData<User?>()
        viewModel.request(user) { ApiManager.api.getQueryUser() }
        idle { user.value != null }
        assertEquals("小维", user.value?.nickName)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val bad = mapOf("phone" to PHONE, "password" to "654321")
        val e = assertThrows(ApiException::class.java) {
            runBlocking { BaseRepository().requestResponse { ApiManager.api.login(bad) } }
        }
        assertEquals("账号或密码错误", e.msg)
        val result = MutableLiveData<Tokenbean?>(Tokenbean("old"))
        viewModel.request(result) { ApiManager.api.login(bad) }
        idle { result.value == null }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
    }
}
