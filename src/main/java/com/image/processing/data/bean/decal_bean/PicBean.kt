package com.image.processing.data.bean.decal_bean

/** A text background template: its drawable, its name, and whether it is the chosen one. */
data class PicBean(
    var picUrl: Int,
    var picName: String,
    var select: Boolean? = false,
)
