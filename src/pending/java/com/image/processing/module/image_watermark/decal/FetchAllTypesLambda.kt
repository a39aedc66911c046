package com.image.processing.module.image_watermark.decal

import com.image.processing.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class FetchAllTypesLambda(private val model: DecalTabViewModel) : suspend CoroutineScope.() -> HttpOuterResult? {
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult? =
        model.imageApi.getAllType("RESOURCE_POOL", "YOUR_APP_ID")
}
