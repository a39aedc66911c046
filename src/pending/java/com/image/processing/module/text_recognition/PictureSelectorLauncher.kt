package com.image.processing.module.text_recognition

import com.image.processing.util.GlideImageLoader
import com.luck.picture.lib.config.PictureSelectionConfig
import picker.SelectorHost
import selection.SelectionModel

class PictureSelectorLauncher(private val fragment: ExtractionFragment) : () -> Unit {
    override fun invoke() {
        val selectorFactory = SelectorHost(fragment, fragment.activity)
        SelectionModel(selectorFactory).run {
            // This loader is set on shared static config, so it also applies to pickers opened
            // later.
            PictureSelectionConfig.I0 = GlideImageLoader
            // Allowing one image means at most one crop screen is opened.
            setMaxSelectNum(1)
            globalCustomFileResultListener(ResolveFileUriCallback())
            forResult(LocalMediaResultCallback(fragment))
        }
    }
}
