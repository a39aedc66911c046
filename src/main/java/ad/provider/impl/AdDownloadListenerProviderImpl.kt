/*
 * Reacts to download callbacks only when both constructor flags are true. A successful download
 * with a non-empty id is handed to the JumpArgsFactory found through the service locator; finish
 * and start lead to no further calls.
 */
package ad.provider.impl

import android.text.TextUtils
import provider.AdDownloadListenerProvider
import runtime.JumpArgsFactory
import service.locator.Services

class AdDownloadListenerProviderImpl(runtimeDownloadEnabled: Boolean, runtimeDownloadRecentEnable: Boolean) :
    AdDownloadListenerProvider {
    val runtimeDownloadRecentEnable = runtimeDownloadRecentEnable
    val mRuntimeDownloadEnabled = runtimeDownloadEnabled

    override fun onDownloadSuccess(id: String?) {
        if (mRuntimeDownloadEnabled && runtimeDownloadRecentEnable) {
            // Null and empty ids are both skipped, as is a missing factory.
            if (!TextUtils.isEmpty(id)) {
                val jumpArgsFactory =
                    Services.ServiceLookup.resolve(JumpArgsFactory::class.java)
                if (jumpArgsFactory != null) {
                    jumpArgsFactory.execute(id)
                }
            }
        }
    }

    override fun onDownloadFinished(id: String?) {
        if (mRuntimeDownloadEnabled && runtimeDownloadRecentEnable) {
            TextUtils.isEmpty(id)
        }
    }

    override fun onDownloadStart() {
    }
}
