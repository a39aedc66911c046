package com.quaravia.aicameraxiuxiu.util

import kotlin.jvm.functions.Function0

object NotGrantedLambda : Function0<Boolean> {
    /**
     * Passed as a callback to the permission request in PermissionRequester.
     */
    override fun invoke(): Boolean {
        return false
    }
}
