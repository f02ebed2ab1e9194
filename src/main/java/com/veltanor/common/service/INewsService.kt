/*
 * Defines the contract for the news service, reached through ARouter by route path.
 */
package com.veltanor.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface INewsService : IProvider {
    fun newsSettings(context: Context)
}
