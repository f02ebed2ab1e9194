// Stands in for the JiGuang SDK's data-collection consent switch; with no SDK behind it there is nothing to switch.
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    fun setAuth(context: Context, auth: Boolean) {
    }
}
