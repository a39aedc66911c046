/*
 * Bundles a NativeAppLinkModel and a nullable Context for interceptors. settings reads the model's
 * data, and lazyDelegate builds an InterceptStrategy from its logExtra on first access.
 */
package com.ss.android.ad.applinksdk.interceptor

import android.content.Context
import applink2.InterceptStrategy
import app.event.AdAppData
import app.event.NativeAppLinkModel

data class InterceptorModel private constructor(
    val nativeModel: NativeAppLinkModel,
    val context: Context?,
) {
    constructor(context: Context?, nativeModel: NativeAppLinkModel) : this(nativeModel, context)

    val settings: AdAppData = nativeModel.model

    val lazyDelegate: Lazy<InterceptStrategy> = lazy(ModelLazyInitializer(this))

}
