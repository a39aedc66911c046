package com.quaravia.aicameraxiuxiu.module.home_page

import unnamed.BotLauncher
import com.welsalia.common.util.AppAuditHelper

/**
 * Opens the bot chat only when the flag is true; a false flag does nothing.
 */
class OpenBotChatOnPermission(private val fragment: PhotoAlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val activity = fragment.requireActivity()
            // Falls back to the built-in bot id when none is configured
            BotLauncher.openBot(activity, AppAuditHelper.getString("bot_id") ?: "YOUR_BOT_ID")
        }
    }
}
