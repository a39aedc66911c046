/*
 * Passes a possibly null bitmap and the fragment's context to BitmapSaver.saveBitmap.
 */
package com.image.processing.module.image_splicing

import android.graphics.Bitmap
import com.image.processing.util.BitmapSaver

fun EditPuzzleFragment.BitmapToFileTask(bitmap: Bitmap?) = BitmapSaver.saveBitmap(requireContext(), bitmap)
