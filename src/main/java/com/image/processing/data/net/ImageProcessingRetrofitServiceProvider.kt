/*
 * Exposes ImageProcessingApi; each read calls genRetrofitClient and create again.
 */
package com.image.processing.data.net

import network.BaseRetrofitServiceProvider

class ImageProcessingRetrofitServiceProvider : BaseRetrofitServiceProvider() {

    val imageProcessingApi: ImageProcessingApi
        get() = genRetrofitClient().create(ImageProcessingApi::class.java)

}
