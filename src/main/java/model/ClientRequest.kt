package model

/**
 * What the app asks the target-ad SDK for (TargetAdSdk.query): the user, the app and the ad slot
 * are sent as JSON of whatever the app gives.
 */
class ClientRequest(
    val uid: String?,
    val user: Any?,
    val app: Any?,
    val adslot: Any?,
    val query: String?
)
