/*
 * Packages the all-types request as a suspend function object over a coroutine scope, which it
 * ignores.
 */
package com.image.processing.module.image_watermark.decal

import com.image.processing.data.bean.decal_bean.ResClassifyTypeModel
import com.image.processing.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class FetchAllTypesLambda(private val model: DecalTabViewModel) : suspend (CoroutineScope) -> HttpOuterResult<List<ResClassifyTypeModel>>? {
    /**
     * Returns getAllType's result as is, null included; both string arguments are fixed.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<List<ResClassifyTypeModel>>? =
        model.imageProcessingApi.getAllType("RESOURCE_POOL", "YOUR_APP_ID")
}
