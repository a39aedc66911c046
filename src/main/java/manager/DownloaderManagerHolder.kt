package manager

import download.Downloader

/** Holds the landing page's downloader. */
object DownloaderManagerHolder {
    private val downloader = Downloader()

    fun getDownloader(): Downloader = downloader
}
