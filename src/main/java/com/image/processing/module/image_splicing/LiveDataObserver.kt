package com.image.processing.module.image_splicing

import com.image.processing.data.bean.puzzle_bean.PuzzleBean
import com.image.processing.data.bean.puzzle_bean.PuzzleFace
import com.image.processing.data.bean.puzzle_bean.PuzzlePoint
import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean

/**
 * The collage layouts, one entry per picture count: list[n] holds the layouts for n pictures
 * (rows, columns and, from 4 pictures, a grid) on a 360 x 540 dp canvas. 0 and 1 have none.
 */
class LiveDataObserver {
    val list: List<PuzzleTypeBean> = (0..9).map { count ->
        PuzzleTypeBean(id = count, name = "${count}张", childPuzzleTypeList = layouts(count))
    }

    private fun layouts(count: Int): List<PuzzleTypeBean> {
        if (count < 2) return emptyList()
        val grids = mutableListOf(count to 1, 1 to count)
        val columns = Math.ceil(Math.sqrt(count.toDouble())).toInt()
        if (count >= 4) grids.add(((count + columns - 1) / columns) to columns)
        return grids.mapIndexed { i, (rows, cols) ->
            PuzzleTypeBean(id = i, name = "布局${i + 1}", puzzleBean = grid(count, rows, cols))
        }
    }

    /** count faces in rows x cols cells; the last row's cells share its width. */
    private fun grid(count: Int, rows: Int, cols: Int): PuzzleBean {
        val width = 360f
        val height = 540f
        val faces = (0 until count).map { i ->
            val row = i / cols
            val inRow = if (row == rows - 1) count - row * cols else cols
            val w = width / inRow
            val h = height / rows
            val left = (i % cols) * w
            val top = row * h
            PuzzleFace(
                listOf(
                    PuzzlePoint(left, top), PuzzlePoint(left + w, top),
                    PuzzlePoint(left + w, top + h), PuzzlePoint(left, top + h)
                )
            )
        }
        return PuzzleBean(width.toInt(), height.toInt(), faces)
    }
}
