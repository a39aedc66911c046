package com.image.processing.module.image_watermark.decal

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.decal_bean.ResClassifyTypeModel
import com.image.processing.data.net.ImageProcessingApi

/**
 * The API is public so PasterSecondsFetcher can send its second-level request through this model.
 */
class DecalTabViewModel(app: Application, val imageProcessingApi: ImageProcessingApi) : BaseViewModel(app) {

    /** Loads the sticker categories and passes them to [action] once the request succeeds. */
    fun loadTabs(action: (List<ResClassifyTypeModel>) -> Unit) {
        // the categories labelled 贴纸, then the decals of each
        execute(FetchAllTypesLambda(this))
            .onSuccess(FilterStickerTypesLambda(this, action))
    }
}
