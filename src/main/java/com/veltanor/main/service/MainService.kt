/*
 * Implements the main-module service so other modules can open the main screen or an article page
 * through the interface. Each method forwards to the start function of the matching screen.
 */
package com.veltanor.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltanor.common.service.IMainService
import com.veltanor.main.MainActivity
import com.veltanor.main.ui.WebViewDetailActivity

/**
 * The route path is the key under which ARouter looks this service up.
 */
@Route(path = "/main/service/MainService")
class MainService : IMainService {

    override fun toMain(context: Context, index: Int) = MainActivity.start(context, index)

    override fun toArticleDetail(context: Context, url: String, title: String) =
        WebViewDetailActivity.start(context, url, title)

    /**
     * Nothing to set up; this service keeps no state.
     */
    override fun init(context: Context?) {}
}
