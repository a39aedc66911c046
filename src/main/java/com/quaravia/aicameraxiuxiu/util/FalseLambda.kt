/*
 * A shared no-argument function that always returns false, for callers that need a Boolean
 * callback with a fixed negative answer.
 */
package com.quaravia.aicameraxiuxiu.util


object FalseLambda : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
