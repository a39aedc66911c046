/*
 * A shared no-argument function that returns Unit and does nothing, for places that require a
 * callback but need no action.
 */
package com.quaravia.aicameraxiuxiu.util


/**
 * 空Unit函数封装
 */
object EmptyUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}
