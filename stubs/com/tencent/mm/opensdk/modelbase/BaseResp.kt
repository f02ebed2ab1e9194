// Stands in for the WeChat open SDK's response base class.
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp {
    var errCode = 0

    object ErrCode {
        const val ERR_OK = 0
    }
}
