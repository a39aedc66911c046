package download

import admodel.DownloadInfo
import android.content.Context
import android.os.Environment
import android.webkit.URLUtil
import app.result.DownloadResult
import download.api.DownloadTaskListener
import manager.DownloaderManagerHolder
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the landing page's file: asks the server for it with the page's user agent (following
 * redirects), names it from the answer, and writes it to the app's download folder.
 */
class HandShakeDownloadTask(
    private val callback: DownloadTaskListener?,
    context: Context,
    private val userAgent: String?,
    private val info: DownloadInfo
) {
    private val appContext = context.applicationContext

    fun execute() {
        val url = requireNotNull(info.downloadUrl) { "no download url" }
        DownloaderManagerHolder.getDownloader().executor.execute { download(url) }
    }

    private fun download(url: String) {
        callback?.onDownloadStart(info)
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            // the app's network client's timeouts, so a stalled server cannot hold the download thread
            connection.connectTimeout = 30_000
            connection.readTimeout = 60_000
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent)
            connection.instanceFollowRedirects = true
            check(connection.responseCode == HttpURLConnection.HTTP_OK) { "HTTP ${connection.responseCode}" }
            val name = URLUtil.guessFileName(url, connection.getHeaderField("Content-Disposition"), connection.contentType)
            val dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: appContext.filesDir
            val file = File(dir, name)
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            info.fileName = name
            info.filePath = file.path
            callback?.onDownloadFinished()
        } catch (e: Exception) {
            callback?.onDownloadError(DownloadResult())
        } finally {
            connection?.disconnect()
        }
    }
}
