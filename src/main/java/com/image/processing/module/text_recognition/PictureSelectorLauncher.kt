/*
 * Opens the gallery for picking a single image. Thumbnails load with Glide, the pick is copied
 * into the app sandbox, and LocalMediaResultCallback receives the result.
 */
package com.image.processing.module.text_recognition

import com.image.processing.util.GlideImageLoader
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class PictureSelectorLauncher(private val fragment: ExtractionFragment) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage()).run {
            setImageEngine(GlideImageLoader)
            setMaxSelectNum(1)
            setSandboxFileEngine(ResolveFileUriCallback())
            forResult(LocalMediaResultCallback(fragment))
        }
    }
}
