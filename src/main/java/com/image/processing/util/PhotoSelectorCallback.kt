/*
 * Turns the picker's selected media into PhotoSelectorResult entries and hands the list to the
 * supplied lambda; an empty selection or a cancel produces no call.
 */
package com.image.processing.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent

class PhotoSelectorCallback(
    private val callback: (List<PhotoSelectorUtil.PhotoSelectorResult>) -> Unit,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.isNotEmpty()) {
            val listResult = result.map {
                KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(LocalMedia::class.java).toJson(it)
                // Arguments are positional (file name, real path, compress path, then path), so
                // their order must match the result type's constructor.
                PhotoSelectorUtil.PhotoSelectorResult(
                    it.fileName,
                    it.realPath,
                    it.compressPath,
                    it.path,
                )
            }
            KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(List::class.java).toJson(listResult)
            callback.invoke(
                listResult
            )
        }
    }

    override fun onCancel() {
    }

}
