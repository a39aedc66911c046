/*
 * Runs RpcRetryHandler with a request function that counts its calls and answers at once with a
 * fixed code, plus a codeCallback that maps the result to that same code. With maxRetryCount 2,
 * code -1 leads to two retries, so three calls in all, before the result is delivered. Code 4001
 * is delivered after one call. In both cases the RpcCallback receives the result exactly once.
 */
package com.bytedance.sdk.pai.idl.net

import android.util.Pair
import com.alralin.sdk.ai_common.api.model.RetryConfig
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.callback.RpcCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.stopApp

/** AI common: an RPC answered with a retryable code is asked again up to the limit, then answered. */
@RunWith(RobolectricTestRunner::class)
class RpcRetryHandlerTest {
    @After
    fun tearDown() = stopApp()

    private fun run(code: Long): Pair<Int, List<Long>> {
        var calls = 0
        val delivered = mutableListOf<Long>()
        // The request answers synchronously through onSuccess, and the assertions rely on go()
        // having finished every attempt by the time it returns.
        RpcRetryHandler.Build<String, Long> { _, callback -> calls++; callback.onSuccess(code) }
            .url("https://ai.example/api/chat")
            .request("hello")
            .retryConfig(RetryConfig.Builder().maxRetryCount(2).timeout(10_000).build())
            .codeCallback { Pair(it, "") }
            .rpcCallback(object : RpcCallback<Long> {
                override fun onSuccess(result: Long) { delivered.add(result) }
                override fun onFailure(error: RpcException) {}
            })
            .build()
            .go()
        return Pair(calls, delivered)
    }

    @Test
    fun aTransientCodeIsRetriedTwiceThenDelivered() {
        val result = run(-1)
        assertEquals(3, result.first)
        assertEquals(listOf(-1L), result.second)
    }

    @Test
    fun anUnlistedCodeIsDeliveredAtOnce() {
        val result = run(4001)
        assertEquals(1, result.first)
        assertEquals(listOf(4001L), result.second)
    }
}
