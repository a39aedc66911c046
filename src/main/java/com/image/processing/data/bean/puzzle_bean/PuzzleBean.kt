package com.image.processing.data.bean.puzzle_bean

/**
 * A collage layout on a width x height (dp) canvas: one face per picture, each a polygon whose
 * points run top-left, top-right, bottom-right, bottom-left.
 */
data class PuzzleBean(
    val width: Int,
    val height: Int,
    val coordinates: List<PuzzleFace>?,
)

/** The outline of one picture of a layout. */
data class PuzzleFace(val coordinates: List<PuzzlePoint>?)

/** A point of a face outline, in dp of the layout's canvas. */
data class PuzzlePoint(var x: Float, var y: Float)
