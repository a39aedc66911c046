/*
 * A step that handles an InterceptorChain and returns its OpenResult.
 */
package com.ss.android.ad.applinksdk.interceptor

import openresult.OpenResult

interface Interceptor2 {
    fun intercept(chain: InterceptorChain): OpenResult
}
