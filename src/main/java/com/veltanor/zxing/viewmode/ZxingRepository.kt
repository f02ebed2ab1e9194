/*
 * Passes a join-member parameter map to ApiManager.api inside the base class's requestResponse
 * wrapper, as a suspend call.
 */
package com.veltanor.zxing.viewmode

import com.veltanor.network.manager.ApiManager
import com.veltanor.network.repository.BaseRepository

class ZxingRepository : BaseRepository() {

    suspend fun joinMember(hashMap: Map<String, Any>) = requestResponse {
        ApiManager.api.joinMember(hashMap)
    }
}
