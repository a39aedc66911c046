/*
 * Wraps an asynchronous RPC call so that a response the server marks as retryable is sent again
 * before the caller's callback sees it. Retries are limited by a count and a time budget. A Build
 * collects the request, the call to make, the caller's callback, a reader for each response's code
 * and sub-code, and an optional RetryConfig. go() stamps the start time, picks a default config
 * from the URL when none was given, and makes the first call. Each result then reaches the inner
 * callback, which either re-sends the same request, at once or after a delay on a shared
 * background thread, or hands the response to the caller.
 */
package com.bytedance.sdk.pai.idl.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.callback.RpcCallback;
import com.alralin.sdk.ai_common.api.model.RetryConfig;
import com.alralin.sdk.ai_common.api.model.RetryDefaultCfg;
import com.bytedance.sdk.pai.proguard.config.ConfigManager;
import com.bytedance.sdk.pai.utils.OnApplyErrorCoroutine;

import java.util.Iterator;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * R is the request type, passed unchanged to every attempt; T is the response type, delivered to
 * the inner callback and then to the caller's callback.
 */
public class RpcRetryHandler<R, T> {

    private static final String TAG = "RpcRetryHandler";

    /**
     * Reads from a successful response its numeric code (first) and sub-code string (second),
     * which canRetry and getRetryDelay match against the configured lists; onSuccess reads both
     * fields directly, so the pair itself must not be null.
     */
    public interface ICodeCallback<T> {
        Pair<Long, String> getCode(T t);
    }

    /**
     * One handler thread, started when the class loads and shared by all instances, runs the
     * delayed retries; immediate retries run on whichever thread delivered the response.
     */
    private static final Handler asyncHandler;

    static {
        HandlerThread handlerThread = new HandlerThread("pai_retry_handler");
        handlerThread.start();
        asyncHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Counts the retries made so far, not the first attempt; it is raised before each re-send, so
     * with a max of 2 the call runs at most three times (0<2 retry, 1<2 retry, 2>=2 stop).
     */
    int currentRetryCount = 0;
    /**
     * Set once in go(), so the timeout covers all attempts together, including the delays between
     * them.
     */
    long requestStartTime = 0L;
    String url;
    R request;
    BiConsumer<R, RpcCallback<T>> method;
    RpcCallback<T> outer;
    ICodeCallback<T> codeCallback;
    RetryConfig retryConfig;

    /**
     * Transport failures go straight to the caller with no retry; only successful responses are
     * checked for retryable codes.
     */
    RpcCallback<T> inner = new RpcCallback<T>() {
        @Override
        public void onFailure(@NonNull RpcException e) {
            outer.onFailure(e);
        }

        @Override
        public void onSuccess(T t) {
            Pair<Long, String> pair = codeCallback.getCode(t);
            if (canRetry(pair.first, pair.second)) {
                currentRetryCount++;
                // The numeric code is turned into a string so it can be looked up in the same map
                // that is keyed by sub-codes.
                long delayMs = getRetryDelay(String.valueOf(pair.first), pair.second);
                if (delayMs > 0) {
                    asyncHandler.postDelayed(() -> doGo(), delayMs);
                } else {
                    doGo();
                }
            } else {
                // When the retries or the time budget run out, the last retryable response still
                // arrives as a success, so the caller must read its code itself.
                outer.onSuccess(t);
            }
        }
    };

    /**
     * When no retryConfig is given, url must be set, because go() matches it against the default
     * config keys.
     */
    public RpcRetryHandler(Build<R, T> builder) {
        this.request = builder.request;
        this.method = builder.method;
        this.outer = builder.callback;
        this.codeCallback = builder.codeCallback;
        this.retryConfig = builder.retryConfig;
        this.url = builder.url;
    }

    /**
     * Re-sends the same request object with the same inner callback, so the result of every
     * attempt passes through the retry check again.
     */
    private void doGo() {
        OnApplyErrorCoroutine.log(TAG, "doGo: currentRetryCount = " + currentRetryCount + " currentCost = " + (SystemClock.elapsedRealtime() - requestStartTime) + " retryConfig = " + retryConfig + " url = " + url);
        method.accept(request, inner);
    }

    /**
     * The sub-code key takes priority over the error-code key, and a missing entry or a null value
     * gives 0, meaning retry at once. For example, with the map {"5001": 200}, code 5001 and
     * sub-code "x", the next attempt waits 200 ms.
     */
    private long getRetryDelay(String errorCode, String subRet) {
        Map<String, Long> retryMap = ConfigManager.getInstance().getConfig().getRetryCfg().getRetryIntervalMap();
        OnApplyErrorCoroutine.log(TAG, "getRetryDelay? errorCode = " + errorCode + " subRet = " + subRet + " currentRetryCount = " + currentRetryCount + " retryIntervalMap = " + retryMap);
        Long delay = 0L;
        if (retryMap.containsKey(subRet)) {
            delay = retryMap.get(subRet);
        } else if (retryMap.containsKey(errorCode)) {
            delay = retryMap.get(errorCode);
        }
        return delay != null ? delay : 0L;
    }

    /**
     * Returns false when there is no RetryConfig. Otherwise the response qualifies only if its
     * code is -1, -2, -3 or -4, or its code is in the error-code list and its sub-code is in the
     * sub-ret list. The retry count must also be below the max and the elapsed time below the
     * timeout.
     */
    public boolean canRetry(long errorCode, String subRet) {
        OnApplyErrorCoroutine.log(TAG, "canRetry? errorCode = " + errorCode + " subRet = " + subRet + " currentRetryCount = " + currentRetryCount + " currentCost = " + (SystemClock.elapsedRealtime() - requestStartTime) + " retryConfig = " + retryConfig + " url = " + url);
        if (retryConfig == null) {
            return false;
        }

        // Mind the grouping: both list checks must match together, while any one of the four
        // negative codes is enough on its own.
        if (!((ConfigManager.getInstance().getConfig().getRetryCfg().getRetryErrorCodeList().contains(String.valueOf(errorCode)) && ConfigManager.getInstance().getConfig().getRetryCfg().getRetrySubRetList().contains(subRet)) || errorCode == -1
                || errorCode == -3 || errorCode == -2 || errorCode == -4)) {
            return false;
        }

        if (currentRetryCount >= retryConfig.getMaxRetryCount()) {
            return false;
        }

        // With a timeout of 5000, a response arriving 5200 ms after go() is not retried; a delay
        // scheduled while still under the budget can still start the next attempt past it.
        long currentCost = SystemClock.elapsedRealtime() - requestStartTime;
        return currentCost < retryConfig.getTimeout();
    }

    /**
     * Call go() only once per instance, because it does not reset the retry count.
     */
    public void go() {
        this.requestStartTime = SystemClock.elapsedRealtime();
        if (this.retryConfig == null) {
            Map<String, RetryDefaultCfg> defaultCfgMap = ConfigManager.getInstance().getConfig().getRetryCfg().getDefaultCfgMap();
            // When several keys occur in the URL, the one met first in the map's iteration order
            // wins.
            for (String key : defaultCfgMap.keySet()) {
                if (this.url.contains(key)) {
                    RetryDefaultCfg retryDefaultCfg = defaultCfgMap.get(key);
                    // A matching key with a null value still ends the search and leaves retries
                    // off.
                    if (retryDefaultCfg != null) {
                        this.retryConfig = RetryDefaultCfg.toRetryConfig(retryDefaultCfg);
                    }
                    break;
                }
            }
        }
        doGo();
    }


    /**
     * The constructor requires only the call to make; build() passes the other fields on as they
     * are, so the callback and the code reader must be set before go().
     */
    public static class Build<R, T> {

        R request;
        BiConsumer<R, RpcCallback<T>> method;
        ICodeCallback<T> codeCallback;
        RpcCallback<T> callback;
        RetryConfig retryConfig;
        String url;

        public Build(BiConsumer<R, RpcCallback<T>> method) {
            this.method = method;
        }

        /**
         * The URL is used in log lines and, when there is no RetryConfig, to choose a default
         * config by substring match.
         */
        public Build<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public Build<R, T> request(R request) {
            this.request = request;
            return this;
        }

        public Build<R, T> rpcCallback(RpcCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Build<R, T> codeCallback(ICodeCallback<T> codeCallback) {
            this.codeCallback = codeCallback;
            return this;
        }

        /**
         * Leaving this null lets go() choose a default from the URL.
         */
        public Build<R, T> retryConfig(RetryConfig config) {
            this.retryConfig = config;
            return this;
        }

        public RpcRetryHandler<R, T> build() {
            return new RpcRetryHandler<R, T>(this);
        }
    }
}
