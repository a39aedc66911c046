/*
 * Shows a popup menu under a toolbar, built from a menu resource. Each visible item becomes a
 * centred TextView with its icon above its title. The TextView is added to the inflated layout's
 * constraint container and listed in its Flow helper, which lays the views out. A click goes
 * through MenuItemClickListener with the caller's function and the popup. The Koin application
 * must already be started, or an IllegalStateException is thrown.
 */
package com.ralveza.camera.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import util.DpConverter
import com.ralveza.camera.databinding.CameraConfigMenuBinding
import koin.KoinAppHolder

/**
 * Holds the Preview whose flashMode FlashMenuItemListener sets; building the popup needs no
 * instance.
 */
class FlashMenu (val preview: Preview) {

    /**
     * MenuBuilder is a restricted AppCompat API, so the lint check is silenced for the companion.
     */
    @SuppressLint("RestrictedApi")
    companion object {

        fun showFlashMenu(context: Context, toolbar: Toolbar, @MenuRes menuRes: Int, function: (MenuItem) -> Unit) {
            val koinApp = KoinAppHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val offset = DpConverter.dpToPx(20, koinApp.get<Context>())
            val contentBinding = CameraConfigMenuBinding.inflate(LayoutInflater.from(context))
            // The popup leaves an offset-wide margin on each side; if the offset is 60px, a
            // 1080px-wide screen gives a 960px popup.
            val popupWindow = PopupWindow(contentBinding.root,
                context.resources.displayMetrics.widthPixels - offset * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            // A background drawable is set so that, together with the two flags above, a touch
            // outside the popup dismisses it.
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val flow = contentBinding.flow
            val menu = MenuBuilder(context)
            MenuInflater(context).inflate(menuRes, menu)
            // visibleItems skips items hidden in the menu resource, so they get no view.
            val list = menu.visibleItems.map {
                TextView(context).apply {
                    setCompoundDrawablesWithIntrinsicBounds(null, it.icon, null, null)
                    text = it.title
                    setTextColor(Color.BLACK)
                    // Flow refers to its views by id, so each view needs a unique one.
                    id = View.generateViewId()
                    setOnClickListener(MenuItemClickListener(function, it, popupWindow))
                    gravity = Gravity.CENTER
                    contentBinding.constraint.addView(this)
                }.id
            }
            // Set only after every view has been added, so all the ids resolve in the container.
            flow.referencedIds = list.toIntArray()
            val dropDownKoinApp = KoinAppHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            popupWindow.showAsDropDown(toolbar, offset,
                DpConverter.dpToPx(10, dropDownKoinApp.get<Context>()), Gravity.CENTER)
        }
    }


}
