/*
 * Does nothing when invoked, for callers that require a () -> Unit callback.
 */
package com.image.processing.module.image_processing_history

class NoOpUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
