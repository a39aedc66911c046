/*
 * Subclass that fixes TypeToken to List<DrawPaintConfig>; the store serializes updated draw
 * configs through it.
 */
package com.image.processing.util.draw

import com.welsalia.base.net.convert.TypeToken

class ChangeDrawPaintConfigTypeToken : TypeToken<List<DrawPaintConfig>>()
