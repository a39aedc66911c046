package com.image.processing.util

import java.io.Serializable

class PhotoSelectorUtil {

    /**
     * Serializable, so every field must stay a serializable type.
     */
    data class PhotoSelectorResult(
        val name: String,
        val originalPath: String,
        val compressPath: String,
        val path: String
    ) : Serializable
}
