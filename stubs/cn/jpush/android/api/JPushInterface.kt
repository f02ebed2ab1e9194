// Stands in for the JPush push SDK: no push cloud here, so init hands out a generated registration id.
package cn.jpush.android.api

import android.content.Context
import java.util.UUID

object JPushInterface {
    private var registrationId = ""

    fun init(context: Context) {
        if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "")
    }

    fun getRegistrationID(context: Context): String = registrationId
}
