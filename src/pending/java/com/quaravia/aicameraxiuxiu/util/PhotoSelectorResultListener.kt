/*
 * Turns the selector's LocalMedia results into PhotoSelectorResult values that carry fileName,
 * realPath, compressPath and path, then passes the list to the callback given at construction. An
 * empty result produces no callback, and onCancel does nothing, so the callback only ever receives
 * a non-empty list.
 */
package com.quaravia.aicameraxiuxiu.util

import com.luck.picture.lib.entity.LocalMedia
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent
import xa.o_2

class PhotoSelectorResultListener(
    private val resultCallback: (List<PhotoSelectorUtil.PhotoSelectorResult>) -> Unit
) : o_2<LocalMedia> {
    override fun a(result: ArrayList<LocalMedia>) {
        if (result.isNotEmpty()) {
            // map keeps the input order, so resultList[i] is built from result[i].
            val resultList = result.map {
                KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(LocalMedia::class.java).toJson(it)

                PhotoSelectorUtil.PhotoSelectorResult(
                    fileName = it.fileName,
                    realPath = it.realPath,
                    compressPath = it.compressPath,
                    path = it.path,
                )
            }

            KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(List::class.java).toJson(resultList)

            resultCallback.invoke(resultList)
        }
    }

    override fun onCancel() {
    }
}
