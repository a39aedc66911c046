package app.log

import android.util.Log
import app.callback.ResultCallback
import app.log2.AppLog

class LogcatWtfLogger : ResultCallback {
    /**
     * Only FATAL entries reach logcat, through Log.wtf. All other levels are dropped.
     */
    override fun onResult(appLog: AppLog) {
        when (appLog.getLevel()) {
            AppLog.Level.FATAL -> Log.wtf(
                appLog.getTag(), appLog.getLog()
            )
        }
    }
}
