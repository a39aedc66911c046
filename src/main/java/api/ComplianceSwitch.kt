package api

import model.AppInfo

/**
 * The host's identity and user state (imported as api./cg./downloadapi./hostservice./service.
 * ComplianceSwitch; channelInfo()/getConfig() are appInfo). Registered in
 * app.download2.ServiceLocator; implemented by ad.provider.impl.AdHostUIProviderImpl.
 */
interface ComplianceSwitch {
    val appInfo: AppInfo?

    /** Whether the host's user is logged in. */
    val userState: Boolean
}
