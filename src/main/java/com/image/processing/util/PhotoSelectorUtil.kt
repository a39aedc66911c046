package com.image.processing.util

import java.io.Serializable

class PhotoSelectorUtil {

    /**
     * Serializable, so every field must stay a serializable type. compressPath is null when the
     * picker was not asked to compress.
     */
    data class PhotoSelectorResult(
        val name: String,
        val originalPath: String,
        val compressPath: String?,
        val path: String
    ) : Serializable
}
