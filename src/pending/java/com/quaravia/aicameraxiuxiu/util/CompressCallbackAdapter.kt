/*
 * Adapts i_2 callbacks to a PictureCommonFragment.d callback. On b the source path is paired with
 * the compressed file's absolute path, and on a the source path is paired with null and the
 * Throwable is dropped. A null callback turns both into no-ops.
 */
package com.quaravia.aicameraxiuxiu.util

import com.luck.picture.lib.basic.PictureCommonFragment
import ll.i_2
import java.io.File

class CompressCallbackAdapter(private val callback: PictureCommonFragment.d?) : i_2 {
    override fun onStart() {
    }

    override fun b(compressFile: File, sourcePath: String) {
        callback?.a(sourcePath, compressFile.absolutePath)
    }

    override fun a(sourcePath: String, e: Throwable) {
        callback?.a(sourcePath, null)
    }
}
