/*
 * Keeps saved draw and eraser paint settings as two in-memory lists, each loaded lazily from a
 * JSON string in shared preferences on first use. Callers look entries up by name and change size,
 * alpha or color in place. Any real change re-serializes that whole list with Moshi and writes it
 * back under the same key. The store only edits existing entries and never adds any, so an update
 * for a name missing from the loaded list does nothing.
 */
package com.image.processing.util.draw

import android.app.Application
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent
import prefs.SharedPrefsHelper

object DrawPaintConfigStore {

    /**
     * Both are resolved from Koin on first access, so Koin must be started before the store is
     * used.
     */
    private val application: Application by KoinJavaComponent.inject<Application>(Application::class.java)
    private val moshi: Moshi by KoinJavaComponent.inject<Moshi>(Moshi::class.java)

    /**
     * A missing preference or a null decode result gives an empty list, and updateDrawPaint
     * mutates and saves this same list instance.
     */
    private val drawPaintConfigs: MutableList<DrawPaintConfig> by lazy {
        SharedPrefsHelper.getString(application, "draw_paint_config", null)
            ?.let { moshi.adapter<List<DrawPaintConfig>>(DrawPaintConfigListTypeToken().type).fromJson(it) }
            ?.toMutableList() ?: mutableListOf()
    }
    private val eraserPaintConfigs: MutableList<DrawPaintConfig> by lazy {
        SharedPrefsHelper.getString(application, "eraser_paint_config", null)
            ?.let { moshi.adapter<List<DrawPaintConfig>>(EraserPaintConfigListTypeToken().type).fromJson(it) }
            ?.toMutableList() ?: mutableListOf()
    }

    /**
     * Null arguments mean leave unchanged. Example: if the stored alpha is 255, a call with alpha
     * = 128 sets it and saves. Repeating the call with 128 changes nothing and skips the write.
     */
    fun updateDrawPaint(name: String, size: Int? = null, alpha: Int? = null, color: Int? = null) {
        findDrawPaint(name)?.let {
            var update = false
            if (size != null && size != it.size) {
                it.size = size
                update = true
            }
            if (alpha != null && alpha != it.alpha) {
                it.alpha = alpha
                update = true
            }
            if (color != null && color != it.color) {
                it.color = color
                update = true
            }
            if (update) {
                SharedPrefsHelper.putString(
                    application,
                    "draw_paint_config",
                    moshi.adapter<List<DrawPaintConfig>>(ChangeDrawPaintConfigTypeToken().type).toJson(drawPaintConfigs)
                )
            }
        }
    }

    /**
     * Same rules as updateDrawPaint, but it works on the eraser list and the eraser preference
     * key.
     */
    fun updateEraserPaint(name: String, size: Int? = null, alpha: Int? = null, color: Int? = null) {
        findEraserPaint(name)?.let {
            var update = false
            if (size != null && size != it.size) {
                it.size = size
                update = true
            }
            if (alpha != null && alpha != it.alpha) {
                it.alpha = alpha
                update = true
            }
            if (color != null && color != it.color) {
                it.color = color
                update = true
            }
            if (update) {
                SharedPrefsHelper.putString(
                    application,
                    "eraser_paint_config",
                    moshi.adapter<List<DrawPaintConfig>>(ChangeEraserPaintConfigTypeToken().type).toJson(eraserPaintConfigs)
                )
            }
        }
    }

    /**
     * Returns the first entry whose name matches, or null; the returned object is the live list
     * element, so changing it changes what gets saved.
     */
    fun findDrawPaint(name: String): DrawPaintConfig? = drawPaintConfigs.find { it.name == name }

    fun findEraserPaint(name: String): DrawPaintConfig? = eraserPaintConfigs.find { it.name == name }
}
