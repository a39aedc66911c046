/*
 * Holds the five processing-function labels and a mutable list of their indices, 0 to 4.
 */
package com.image.processing

object ProcessingMenu {
    val functionNames = arrayListOf(
        "图片分割",
        "图片裁剪",
        "图片拼接",
        "图片水印",
        "图片压缩",
    )
    val functionIndices = mutableListOf(0, 1, 2, 3, 4)
}
