package fileutil

import java.io.File

/** Copies files; a failure goes to onError and the copy reports false. */
object FileCopier {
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
