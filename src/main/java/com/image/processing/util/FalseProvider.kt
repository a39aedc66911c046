/*
 * A function object that always returns false, shared through one instance.
 */
package com.image.processing.util

class FalseProvider : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

    companion object {
        val instance: FalseProvider = FalseProvider()
    }
}
