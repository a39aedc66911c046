package com.image.processing.data.bean.decal_bean

import java.io.Serializable

/** One decal picture of the resource server: where to load it from. */
data class ResourcesItemModel(
    var url: String? = null,
) : Serializable
