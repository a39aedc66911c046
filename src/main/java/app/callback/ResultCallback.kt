/*
 * Declares the callback that receives an AppLog result.
 */
package app.callback

import app.log2.AppLog

/**
 * Callback interface
 */
interface ResultCallback {
    fun onResult(appLog: AppLog)
}
