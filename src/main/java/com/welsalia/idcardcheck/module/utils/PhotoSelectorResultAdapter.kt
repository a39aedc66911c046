/*
 * Receives the media picked in the photo selector and passes them on as PhotoSelectorResult values
 * through the callback given at construction. An empty pick and a cancel both end without calling
 * it.
 */
package com.welsalia.idcardcheck.module.utils

import com.image.processing.util.PhotoSelectorUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent

/**
 * 打开相册选择器的结果封装
 */
class PhotoSelectorResultAdapter(
    private val callback: (List<PhotoSelectorUtil.PhotoSelectorResult>) -> Unit
) : OnResultCallbackListener<LocalMedia> {
    /**
     * The callback runs only when at least one item was picked, and it gets one result for each
     * picked item.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.isNotEmpty()) {
            val resultList = result.map {
                // 序列化结果未使用
                KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(LocalMedia::class.java).toJson(it)
                // Each picked item becomes file name, real path, compressed path and path, in selection order.
                PhotoSelectorUtil.PhotoSelectorResult(it.fileName , it.realPath, it.compressPath, it.path)
            }
            KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(List::class.java).toJson(resultList)
            callback.invoke(resultList)
        }
    }

    override fun onCancel() {}
}
