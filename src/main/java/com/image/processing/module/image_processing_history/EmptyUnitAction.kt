/*
 * A no-op callback, usable wherever a () -> Unit is required.
 */
package com.image.processing.module.image_processing_history

internal object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
