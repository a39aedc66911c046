/*
 * Calls getSecondsRes on the view model's API with the stored oPasterId.
 */
package com.image.processing.module.image_watermark.decal

class PasterSecondsFetcher(private val model: DecalTabViewModel, private val oPasterId: Long) {
    suspend operator fun invoke() = model.imageProcessingApi.getSecondsRes(oPasterId)
}
