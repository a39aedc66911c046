package com.image.processing.data.bean.decal_bean

import java.io.Serializable

/** A second-level category of the resource server, as listed under its parent. */
data class SResClassifyModel(
    var id: Long = 0,
    var label: String? = null,
    var parentId: Long = 0,
    var level: Int = 0,
) : Serializable
