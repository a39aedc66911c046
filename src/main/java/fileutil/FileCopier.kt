package fileutil

import java.io.File

object FileCopier {
    /**
     * Copies from onto to (creating its folder, replacing a file already there). False when the
     * copy failed; the failure goes to onError.
     */
    fun copy(from: File, to: File, onError: (Throwable) -> Unit): Boolean =
        try {
            to.parentFile?.mkdirs()
            from.copyTo(to, overwrite = true)
            true
        } catch (e: Exception) {
            onError(e)
            false
        }
}
