/*
 * Reacts to a loaded category list by starting one follow-up request per category whose label
 * contains "贴纸". Each request goes through the view model's execute with a PasterSecondsFetcher
 * for that category id. Its result is unwrapped by ClassifyTypeResultHandler and then passed
 * through ClassifyListForwarder to the caller's action.
 */
package com.image.processing.module.image_watermark.decal

import com.image.processing.data.bean.decal_bean.ResClassifyTypeModel
import com.image.processing.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class FilterStickerTypesLambda(private val viewModel: DecalTabViewModel, private val action: (List<ResClassifyTypeModel>) -> Unit) :
    suspend (CoroutineScope, HttpOuterResult<List<ResClassifyTypeModel>>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<List<ResClassifyTypeModel>>?) {
        // A null result or null data makes the whole handler a no-op.
        val models = result?.data
        models?.forEach { model ->
            // 标签匹配“贴纸”的分类，继续请求该分类下的数据
            if (model.label?.contains("贴纸") == true) {
                val typeId = model.id
                // Every matching category starts its own request, so action can run once per match
                // rather than once overall.
                viewModel.execute { PasterSecondsFetcher(viewModel, typeId)() }.onSuccess(ClassifyTypeResultHandler(ClassifyListForwarder(action)))
            }
        }
    }

    class ClassifyListForwarder(private val action: (List<ResClassifyTypeModel>) -> Unit) : (List<ResClassifyTypeModel>) -> Unit {
        override fun invoke(types: List<ResClassifyTypeModel>) = action(types)
    }
}
