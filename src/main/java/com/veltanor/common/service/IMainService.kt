/*
 * Defines the contract for the main service, reached through ARouter; the index of toMain defaults
 * to 0.
 */
package com.veltanor.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IMainService : IProvider {
    fun toMain(context: Context, index: Int = 0)
    fun toArticleDetail(context: Context, url: String, title: String)
}
