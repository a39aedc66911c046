/*
 * Removes the restored download id and both shown-push timestamps from the retain preferences,
 * leaving the record JSON in place; runOrRecover queues the shared instance when the install
 * window has ended.
 */
package app.download2

import app.ad.download2.DownloadEventStore

/**
 * 清理商店未安装留存下载任务状态的 Runnable
 *
 */
class RetainPrefsCleaner : Runnable {
    companion object {
        @JvmField
        val instance = RetainPrefsCleaner()
    }

    override fun run() {
        val sp = DownloadEventStore.openPrefs("sp_market_install_retain")
        val edit = sp.edit()
        edit.remove("filed_market_uninstalled_download_id")
        edit.remove("field_market_uninstalled_download_reboot_show_push_timestamp")
        edit.remove("field_market_uninstalled_download_normal_show_push_timestamp")
        edit.apply()
    }
}
