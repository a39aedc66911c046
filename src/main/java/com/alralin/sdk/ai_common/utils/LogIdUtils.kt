/*
 * Reads the X-Tt-Logid header from the ResponseInfo tag of an RpcException, giving null if the
 * exception, tag or header is missing.
 */
package com.alralin.sdk.ai_common.utils

import com.bytedance.rpc.RpcException
import com.bytedance.sdk.pai.proguard.rpc.ResponseInfo

object LogIdUtils {
    @JvmStatic
    fun getLogId(e: RpcException?): String? {
        return (e?.getTag(ResponseInfo::class.java) as? ResponseInfo)?.headers?.get("X-Tt-Logid")
    }
}
