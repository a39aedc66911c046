/*
 * Empty callback for parameters that require a () -> Unit.
 */
package com.image.processing.module.image_watermark

val NoOpCallback: () -> Unit = {}
