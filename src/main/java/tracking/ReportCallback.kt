package tracking

import log.core.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import report.ReportData
import java.io.IOException

/** Hears how a call of an ad tracking URL went; [url] is the URL as the ad gave it. */
class ReportCallback(val data: ReportData, val url: String) : Callback {
    override fun onResponse(call: Call, response: Response) {
        response.use { Logger.info("tracking %s %s: %d", data.event ?: data.state, url, it.code) }
    }

    override fun onFailure(call: Call, e: IOException) {
        Logger.error("tracking %s %s failed: %s", data.event ?: data.state, url, e)
    }
}
