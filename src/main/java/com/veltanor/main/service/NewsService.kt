/*
 * Exposes the news settings screen through the routed INewsService: newsSettings opens
 * NotificationSettingsActivity with the given context, and init does no setup.
 */
package com.veltanor.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

import com.veltanor.common.service.INewsService
import com.veltanor.news.activity.NotificationSettingsActivity

@Route(path = "/news/service/NewsService")
class NewsService : INewsService {
    override fun newsSettings(context: Context) {
        NotificationSettingsActivity.start(context)
    }

    override fun init(context: Context?) {
    }
}
