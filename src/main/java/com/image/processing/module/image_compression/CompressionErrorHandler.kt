/*
 * Suspending callable that receives the Throwable from a failed compression.
 */
package com.image.processing.module.image_compression

/**
 * 处理压缩错误
 */
class CompressionErrorHandler {
    suspend operator fun invoke(e: Throwable) {
        e.message
    }
}
