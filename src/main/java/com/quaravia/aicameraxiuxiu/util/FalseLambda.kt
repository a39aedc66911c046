package com.quaravia.aicameraxiuxiu.util

import kotlin.jvm.functions.Function0

object FalseLambda : Function0<Boolean> {
    /**
     * Stateless, so this one object can be shared.
     */
    override fun invoke(): Boolean {
        return false
    }
}
