/*
 * Builds the lazy InterceptStrategy for an InterceptorModel from the native model's logExtra.
 */
package com.ss.android.ad.applinksdk.interceptor

import applink2.InterceptStrategy

class ModelLazyInitializer(private val model: InterceptorModel) : () -> InterceptStrategy {

    override fun invoke(): InterceptStrategy {
        return InterceptStrategy(model.nativeModel.model.logExtra)
    }

}
