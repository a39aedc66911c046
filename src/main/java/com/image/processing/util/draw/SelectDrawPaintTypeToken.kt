/*
 * Subclass that fixes TypeToken to List<DrawPaintConfig>, the same list type the store reads and
 * writes.
 */
package com.image.processing.util.draw

import com.welsalia.base.net.convert.TypeToken

class SelectDrawPaintTypeToken : TypeToken<List<DrawPaintConfig>>()
