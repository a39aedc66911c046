package com.image.processing.data.bean.puzzle_bean

import androidx.databinding.ObservableBoolean

/**
 * An entry of the collage menus: a picture count (id) with its layouts (childPuzzleTypeList), or
 * one layout (puzzleBean).
 */
data class PuzzleTypeBean(
    val id: Int,
    val name: String,
    val select: ObservableBoolean = ObservableBoolean(false),
    val childPuzzleTypeList: List<PuzzleTypeBean>? = null,
    val puzzleBean: PuzzleBean? = null,
)
