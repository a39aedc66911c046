package provider

import android.app.Dialog
import android.content.Context
import download.api.DownloadEntry
import model.DialogBuilder

/**
 * Shows the download library's messages and dialogs (also the download-UI SdkConfig of
 * api./sdk./service./config.SdkConfig: showMessage/log are showToast). Implemented by
 * ad.provider.impl.AdHostUIProviderImpl.
 */
interface AdHostUIProvider {
    fun showToast(type: Int, context: Context, entry: DownloadEntry?, message: String, priority: Int)
    fun showDialog(info: DialogBuilder): Dialog?
}
