package com.otaliastudios.cameraview

import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size

/** What the camera hands its listeners when a picture was taken (there is no camera device under Robolectric). */
fun CameraView.deliverPicture(jpeg: ByteArray, width: Int, height: Int) {
    val result = PictureResult(PictureResult.Stub().apply { data = jpeg; format = PictureFormat.JPEG; size = Size(width, height) })
    mListeners.forEach { it.onPictureTaken(result) }
}
