package com.image.processing.module.image_segmentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import log.core.Logger

/**
 * Hands the saved path back to the calling activity under "img_path", then closes it.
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
        }
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    } else {
        Logger.info("IntentUtils activity is null or is finishing")
    }
}
