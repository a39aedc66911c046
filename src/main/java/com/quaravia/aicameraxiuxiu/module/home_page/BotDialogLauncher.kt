/*
 * Opens the face-swap bot through BotLauncher, and only when the callback reports granted as true.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import unnamed.BotLauncher

class BotDialogLauncher(private val fragment: PhotoAlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            BotLauncher.openFaceSwap(fragment.requireActivity())
        }
    }
}
