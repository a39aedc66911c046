package drawing

/** Told when the number of strokes on the drawing board changes. */
interface DrawStrokeCountChangeListener
