/*
 * Copies the compressed cache file to its save location and returns FileCopier's Boolean result.
 */
package com.image.processing.module.image_compression

import fileutil.FileCopier
import java.io.File

/**
 * 保存压缩后的图片
 */
class SaveCompressedImage(
    private val cacheFile: File,
    private val saveFile: File
) {
    suspend operator fun invoke(): Boolean =
        FileCopier.copy(
            cacheFile,
            saveFile
        ) {}
}
