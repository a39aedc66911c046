/*
 * Adapts a list callback into a suspend success handler that takes a scope and an HTTP result. It
 * unwraps the result's data list and hands it to the wrapped action. The scope argument is
 * ignored.
 */
package com.image.processing.module.image_watermark.decal

import com.image.processing.data.bean.decal_bean.ResClassifyTypeModel
import com.image.processing.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class ClassifyTypeResultHandler(private val action: (List<ResClassifyTypeModel>) -> Unit) :
    suspend (CoroutineScope, HttpOuterResult<List<ResClassifyTypeModel>>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<List<ResClassifyTypeModel>>?) {
        // A null result or null data throws NullPointerException before action runs.
        action(result?.data!!)
    }
}
