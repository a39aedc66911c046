/*
 * Runs a list of Interceptor2 steps in order. proceed hands the step at index a new chain pointing
 * at index + 1, with the same list and model. Calling proceed past the last step throws
 * IndexOutOfBoundsException.
 */
package com.ss.android.ad.applinksdk.interceptor

import openresult.OpenResult

class InterceptorChain(
    interceptors: List<Interceptor2>,
    model: InterceptorModel,
    index: Int
) {
    
    val interceptors: List<Interceptor2>
    
    val model: InterceptorModel
    
    val index: Int
    
    init {
        this.interceptors = interceptors
        this.model = model
        this.index = index
    }
    
    fun proceed(): OpenResult {
        return interceptors[index].intercept(InterceptorChain(interceptors, model, index + 1))
    }
}
