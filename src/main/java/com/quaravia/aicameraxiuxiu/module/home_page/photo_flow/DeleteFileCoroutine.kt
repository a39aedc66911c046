/*
 * Deletes the given file if it exists; otherwise does nothing.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import java.io.File

internal suspend fun deleteFile(file: File) {
    if (file.exists()) {
        file.delete()
    }
}
