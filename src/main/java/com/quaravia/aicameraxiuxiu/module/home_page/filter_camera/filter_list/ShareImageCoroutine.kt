/*
 * Shares a written image by wrapping its file in a content URI and opening a system chooser for a
 * PNG send intent, then hides loading.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * 分享图片的协程逻辑。
 */
class ShareImageCoroutine(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope, String?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, path: String?) {
        val context = fragment.requireContext()
        // The path must be non-null or this throws before loading is hidden.
        val file = File(path!!)
        // The authority is the package name. A FileProvider with that authority must cover the
        // file's folder, otherwise getUriForFile throws IllegalArgumentException.
        val contentUri: Uri = FileProvider.getUriForFile(context, context.packageName, file)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, contentUri)
            type = "image/png"
            // This lets the receiving app read the content URI without holding storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
        fragment.viewModel.hideLoading()
    }
}
