/*
 * A function object that does nothing when invoked, shared through one instance.
 */
package com.image.processing.util

class NoOpAction : () -> Unit {

    override fun invoke() {
    }

    companion object {
        val instance: NoOpAction = NoOpAction()
    }
}
