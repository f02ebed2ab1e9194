/*
 * Opens message settings through the news service, which is looked up by ARouter route path on
 * each call.
 */
package com.veltanor.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.veltanor.common.service.INewsService

object NewsServiceProvider {
    fun newsSettings(context: Context) =
        (ARouter.getInstance().build("/news/service/NewsService").navigation() as INewsService)
            .newsSettings(context)
}
