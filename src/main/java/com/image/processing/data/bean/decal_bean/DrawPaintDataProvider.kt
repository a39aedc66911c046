/*
 * Supplies drawing colours: a fixed base palette built once and shared, and a recently used list
 * kept in memory and mirrored to shared preferences as one comma-joined string. Every method on
 * the used list first loads it from preferences, then works on the cached copy, whose last entry
 * is the current colour.
 */
package com.image.processing.data.bean.decal_bean

import android.content.Context
import prefs.SharedPrefsHelper

object DrawPaintDataProvider {

    // the colours of R.array.colorList, in its order
    private val mBasePaintColorList by lazy {
        listOf(
            "#FF000000", "#FFFFFFFF", "#FFFF3B30", "#FFFF9500",
            "#FFFFCC00", "#FF34C759", "#FF007AFF", "#FFAF52DE",
        ).map { DrawPaintColor(it) }
    }

    /**
     * Returns the same instances each time, so their select flags are shared by all callers.
     */
    fun getBasePaintColorList(): List<DrawPaintColor> {
        return mBasePaintColorList
    }

    private const val SP_USED_DRAW_PAINT_COLOR_LIST = "used_draw_paint_color_list"

    // Most recently used colors, newest last; loaded lazily from preferences
    private var USED_COLOR_LIST: MutableList<String>? = null

    /**
     * Reads preferences only on the first call; afterwards the cached list is reused for the life
     * of the process.
     */
    private fun initUsedColorList(context: Context) {
        if (USED_COLOR_LIST == null) {
            val colorList = mutableListOf<String>()
            // stored as one comma-joined string: a stored set would lose the order
            val colorSet = (SharedPrefsHelper.get(context, SP_USED_DRAW_PAINT_COLOR_LIST, null) as? String)?.split(",")
            // With nothing stored, black is seeded and saved, so last() always has an entry.
            if (colorSet.isNullOrEmpty()) {
                colorList.add("#FF000000")
                SharedPrefsHelper.put(context, SP_USED_DRAW_PAINT_COLOR_LIST, "#FF000000")
            } else {
                colorList.addAll(colorSet)
            }
            USED_COLOR_LIST = colorList
        }
    }

    fun addUsedColor(context: Context, color: String): List<DrawPaintColor> {
        initUsedColorList(context)
        // A reused colour moves to the end, e.g. [A,B,C] plus A gives [B,C,A].
        if (USED_COLOR_LIST!!.contains(color)) {
            USED_COLOR_LIST!!.remove(color)
        }
        // Checked after the removal, so only a new colour added to eight entries drops the oldest.
        if (USED_COLOR_LIST!!.size == 8) {
            USED_COLOR_LIST!!.removeAt(0)
        }
        USED_COLOR_LIST!!.add(color)

        // Saved on every call so the stored order matches memory.
        SharedPrefsHelper.put(context, SP_USED_DRAW_PAINT_COLOR_LIST, USED_COLOR_LIST!!.joinToString(","))

        // Fresh, unselected objects are built on each call.
        return USED_COLOR_LIST!!.map {
            DrawPaintColor(color = it)
        }
    }

    fun getCurrentUseColor(context: Context): String {
        initUsedColorList(context)
        return USED_COLOR_LIST!!.last()
    }

    fun getUsedColorList(context: Context): List<DrawPaintColor> {
        initUsedColorList(context)
        return USED_COLOR_LIST!!.map {
            DrawPaintColor(color = it)
        }
    }

}
