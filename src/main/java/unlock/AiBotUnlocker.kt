package unlock

import log.core.Logger

/**
 * Unlocks a bot chat message by a rewarded ad. No ad SDK is in this build, so the ad never fills
 * and the message stays locked.
 */
class AiBotUnlocker {
    fun unlock(onResult: (Boolean) -> Unit) {
        Logger.info("bot unlock ad: no fill")
        onResult(false)
    }
}
