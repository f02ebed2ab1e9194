/*
 * Builds one shared ApiInterface proxy through HttpManager on first access.
 */
package com.veltanor.network.manager

import com.veltanor.network.api.ApiInterface

object ApiManager {

    val api: ApiInterface by lazy { HttpManager.create(ApiInterface::class.java) }
}
