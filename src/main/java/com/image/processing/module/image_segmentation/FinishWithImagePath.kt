package com.image.processing.module.image_segmentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

import log.core.Logger

/**
 * Hands the saved path back to the calling activity under "img_path" (and as the crop output Uri
 * that the picture picker reads), then closes it.
 */
suspend fun FinishWithImagePath(fragment: CroppingFragment, imagePath: String?) {
    val extras = Bundle().apply {
        putString("img_path", imagePath)
    }
    val activity = fragment.activity
    // A detached fragment or finishing activity is only logged.
    if (activity != null && !activity.isFinishing) {
        val intent = Intent().apply {
            putExtras(extras)
            if (imagePath != null) putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(imagePath)))
        }
        activity.setResult(if (imagePath != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        activity.finish()
    } else {
        Logger.info("IntentUtils activity is null or is finishing")
    }
}
