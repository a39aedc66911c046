package download

import app.util.NamedThreadFactory
import download.api.DownloadTaskListener
import java.util.concurrent.Executors

/** Runs the landing page's downloads one after another and tells its callback how they go. */
class Downloader {
    @Volatile
    var downloadCallback: DownloadTaskListener? = null

    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("landing-download"))
}
