/*
 * Subclass that fixes TypeToken to List<DrawPaintConfig>; the store serializes updated eraser
 * configs through it.
 */
package com.image.processing.util.draw

import com.welsalia.base.net.convert.TypeToken

class ChangeEraserPaintConfigTypeToken : TypeToken<List<DrawPaintConfig>>()
