/*
 * Applies a flash menu choice by copying its icon to the stored item and setting the preview's
 * flashMode.
 */
package com.ralveza.camera.widget

import android.view.MenuItem
import com.ralveza.camera.R

class FlashMenuItemListener(private val item: MenuItem, private val flashMenu: FlashMenu) : (MenuItem) -> Unit {

    override fun invoke(menuItem: MenuItem) {
        item.icon = menuItem.icon
        // Any id not listed falls back to 2, the same as flash_close.
        flashMenu.preview.flashMode = (when(menuItem.itemId) {
            R.id.flash_auto -> 0
            R.id.flash_open -> 1
            R.id.flash_close -> 2
            R.id.flash_always -> 3
            else -> 2
        })
    }
}
