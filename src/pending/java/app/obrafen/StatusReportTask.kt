package app.obrafen

import android.util.Log
import app.download.GlobalLock

/**
 * Writes message at Log.INFO; queued on the task executor instead of running inside onReceive.
 */
internal class StatusReportTask(private val message: String) : Runnable {
    override fun run() {
        GlobalLock.getInstance().log(message, Log.INFO)
    }
}
