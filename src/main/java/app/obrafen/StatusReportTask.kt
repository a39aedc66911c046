package app.obrafen

import app.ad.download2.DownloadRegistry
import app.download.InstallCheckManager

/**
 * The market reported the package installed: its ad download ends as installed (install-finish
 * sent once); queued on the task executor instead of running inside onReceive.
 */
internal class StatusReportTask(private val packageName: String) : Runnable {
    override fun run() {
        InstallCheckManager.getInstance().onInstallFinish(DownloadRegistry.InstanceHolder.INSTANCE.findByPackageName(packageName), 3)
    }
}
