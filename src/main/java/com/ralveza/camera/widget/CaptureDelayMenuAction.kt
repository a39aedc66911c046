/*
 * Handles a pick from the capture-delay menu by copying the chosen icon onto the anchor item and
 * setting the preview's countdown.
 */
package com.ralveza.camera.widget

import android.view.MenuItem
import com.ralveza.camera.R

internal class CaptureDelayMenuAction(
    private val item: MenuItem,
    private val flashMenu: FlashMenu
) : (Any?) -> Unit {
    override fun invoke(clickedItem: Any?) {
        val it = clickedItem as MenuItem
        item.icon = it.icon
        // For example, camera_delay_5 gives 5, so captureDelay becomes a NumberViewFactory of size
        // 5. Any other id sets it to null.
        val delay = when (it.itemId) {
            R.id.camera_delay_3 -> 3
            R.id.camera_delay_5 -> 5
            R.id.camera_delay_10 -> 10
            else -> null
        }
        flashMenu.preview.captureDelay = delay?.let { NumberViewFactory(it) }
    }
}
