/*
 * Serves both as the failure listener of a text recognition and as the camera toolbar's menu click
 * listener. Its two untyped fields are cast on each call. For failure use they must be the result
 * callback and the TextRecognizer, and for menu use the FlashMenu and the Toolbar. Any other
 * pairing throws ClassCastException.
 */
package com.welsalia.ocr

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.mlkit.vision.text.TextRecognizer
import com.ralveza.camera.R
import com.ralveza.camera.widget.CaptureDelayMenuAction
import com.ralveza.camera.widget.FlashMenu
import com.ralveza.camera.widget.FlashMenuItemListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * 同时用作识别失败回调和相机工具栏菜单点击监听，两个字段的类型取决于所用的回调
 */
class CameraToolbarHandler(
    private val first: Any,
    private val second: Any,
) : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, OnFailureListener {
    override fun onFailure(e: Exception) {
        val ocrRecognizerResult = first as (OcrResult) -> Unit
        val recognizer = second as TextRecognizer
        // Reports the failure with no Text and empty text, using the fixed message when the
        // exception has none, and only then closes the recognizer.
        ocrRecognizerResult.invoke(OcrResult(false, null, "", e.message ?: "识别错误"))
        recognizer.close()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val flashMenu = first as FlashMenu
        val parent = second as androidx.appcompat.widget.Toolbar
        return when (item.itemId) {
            // Tapping an unchecked item checks it, shows the 9:16 icon and sets photoRatio to 1.
            // Tapping it again gives the 3:4 icon and 0.
            R.id.camera_ratio -> {
                item.isChecked = item.isChecked.not()
                val iconId = if (item.isChecked) R.drawable.camera_ratio_9_16 else R.drawable.camera_ratio_3_4
                item.setIcon(iconId)
                flashMenu.preview.photoRatio = if (item.isChecked) 1 else 0
                true
            }

            // Delay and flash both open a popup anchored on the toolbar, whose item listener gets
            // this menu item and the FlashMenu. Ids not handled here return false, so the click is
            // left unconsumed.
            R.id.camera_delay -> {
                FlashMenu.showFlashMenu(
                    parent.context,
                    parent,
                    R.menu.camera_delay,
                    CaptureDelayMenuAction(
                        item,
                        flashMenu
                    )
                )
                true
            }

            R.id.camera_flash -> {
                FlashMenu.showFlashMenu(
                    parent.context,
                    parent,
                    R.menu.camera_flash,
                    FlashMenuItemListener(
                        item,
                        flashMenu
                    )
                )
                true
            }

            R.id.camera_switch -> {
                item.isChecked = item.isChecked.not()
                flashMenu.preview.frontCamera = item.isChecked
                true
            }

            else -> false
        }

    }
}
