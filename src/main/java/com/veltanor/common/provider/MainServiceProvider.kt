/*
 * Forwards navigation calls to the main service, which is found by ARouter route path again on
 * each use.
 */
package com.veltanor.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.veltanor.common.service.IMainService

object MainServiceProvider {
    private val service: IMainService
        get() = ARouter.getInstance().build("/main/service/MainService").navigation() as IMainService

    /**
     * No index is passed, so the interface default of 0 applies.
     */
    fun toMain(context: Context) = service.toMain(context)

    fun toArticleDetail(context: Context, url: String, title: String) =
        service.toArticleDetail(context, url, title)
}
