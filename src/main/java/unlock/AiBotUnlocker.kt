package unlock

import log.core.Logger

/**
 * Unlocks a bot chat message by a rewarded ad. No ad SDK is in this build, so the ad never fills;
 * a missing ad counts as watched (as the app's other ad callbacks do) and the message is unlocked.
 */
class AiBotUnlocker {
    fun unlock(onResult: (Boolean) -> Unit) {
        Logger.info("bot unlock ad: no fill")
        onResult(true)
    }
}
