/*
 * Writes the JSON snapshot from saveRecord under one key, replacing the previous value, and does
 * nothing when the preferences cannot be opened.
 */
package app.download2

import app.ad.download2.DownloadEventStore

/**
 * 记录挽留广告的runnable
 *
 * @property recordJson 要记录的字符串
 */
class RetainRecordSaver(val recordJson: String) : Runnable {
    override fun run() {
        val sp = DownloadEventStore.openPrefs("sp_market_install_retain")
        if (sp == null) return
        val edit = sp.edit()
        edit.putString("field_market_uninstalled_download_models_timestamp", recordJson)
        edit.apply()
    }
}
