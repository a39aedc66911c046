/*
 * A shared no-argument function that always returns false; PermissionRequester passes it as the
 * fifth argument of its permission request.
 */
package com.quaravia.aicameraxiuxiu.util

object NotGrantedLambda : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
