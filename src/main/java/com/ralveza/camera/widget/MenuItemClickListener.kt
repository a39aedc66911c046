/*
 * Click listener for one popup row that passes its bound menu item to the handler and then
 * dismisses the popup window.
 */
package com.ralveza.camera.widget

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.view.menu.MenuItemImpl

internal class MenuItemClickListener(
    private val onClick: (MenuItemImpl) -> Unit,
    private val item: MenuItemImpl,
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick.invoke(item)
        window.dismiss()
    }
}
