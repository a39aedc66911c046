// Stand-in for CameraX core (androidx.camera:camera-core), which no registry here serves and which
// needs a camera device: only the members com.ralveza.camera.widget.Preview calls. There is no
// sensor; a capture writes a generated picture (a colour gradient that depends on the lens and the
// moment) to the requested file, so the flow after the shutter goes on.
@file:Suppress("unused")

package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.util.Size
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

object AspectRatio {
    const val RATIO_4_3 = 0
    const val RATIO_16_9 = 1
}

/** The lens a camera is chosen by. */
class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

/** What the app may change on a bound camera; the stand-in keeps the values it is given. */
class CameraControl {
    var torchEnabled = false
        private set
    var zoomRatio = 1f
        private set
    var lastFocusAction: FocusMeteringAction? = null
        private set

    fun enableTorch(torch: Boolean) {
        torchEnabled = torch
    }

    fun setZoomRatio(ratio: Float) {
        zoomRatio = ratio
    }

    fun startFocusAndMetering(action: FocusMeteringAction) {
        lastFocusAction = action
    }
}

/** A camera bound to a lifecycle by ProcessCameraProvider.bindToLifecycle. */
class Camera(val cameraSelector: CameraSelector) {
    val cameraControl = CameraControl()
}

/** A point of the preview, in 0..1 of its width and height. */
class MeteringPoint(val x: Float, val y: Float)

open class MeteringPointFactory(private val width: Int, private val height: Int) {
    fun createPoint(x: Float, y: Float): MeteringPoint =
        MeteringPoint(if (width > 0) x / width else 0f, if (height > 0) y / height else 0f)
}

class FocusMeteringAction private constructor(val point: MeteringPoint, val flags: Int) {
    class Builder(private val point: MeteringPoint, private val flags: Int) {
        fun build() = FocusMeteringAction(point, flags)
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}

/** A use case; camera is the camera it is bound to, null until then. */
abstract class UseCase {
    var camera: Camera? = null
        internal set

    fun bindTo(camera: Camera?) {
        this.camera = camera
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)

class ImageCapture private constructor(
    private val targetAspectRatio: Int,
    private val targetResolution: Size?
) : UseCase() {

    var flashMode: Int = FLASH_MODE_OFF

    class Builder {
        private var aspectRatio = AspectRatio.RATIO_4_3
        private var resolution: Size? = null

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { this.aspectRatio = aspectRatio }

        fun setTargetResolution(resolution: Size): Builder = apply { this.resolution = resolution }

        fun build() = ImageCapture(aspectRatio, resolution)
    }

    class Metadata {
        var isReversedHorizontal = false
    }

    class OutputFileOptions private constructor(val file: File, val metadata: Metadata) {
        class Builder(private val file: File) {
            private var metadata = Metadata()

            fun setMetadata(metadata: Metadata): Builder = apply { this.metadata = metadata }

            fun build() = OutputFileOptions(file, metadata)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    /** Writes the generated picture as a JPEG to the options' file, on the executor. */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        executor.execute {
            val bound = camera
            if (bound == null) {
                callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null))
                return@execute
            }
            try {
                val size = targetResolution ?: if (targetAspectRatio == AspectRatio.RATIO_16_9) Size(720, 1280) else Size(720, 960)
                val bitmap = generatePicture(size, bound.cameraSelector.lensFacing, options.metadata.isReversedHorizontal)
                FileOutputStream(options.file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                callback.onImageSaved(OutputFileResults(Uri.fromFile(options.file)))
            } catch (e: Exception) {
                callback.onError(ImageCaptureException(ERROR_FILE_IO, e.message ?: "capture failed", e))
            }
        }
    }

    private fun generatePicture(size: Size, lensFacing: Int, mirrored: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val hue = (System.currentTimeMillis() / 10 % 360).toFloat()
        val start = Color.HSVToColor(floatArrayOf(hue, 0.6f, 0.9f))
        val end = Color.HSVToColor(floatArrayOf((hue + if (lensFacing == CameraSelector.LENS_FACING_FRONT) 60f else 180f) % 360, 0.8f, 0.5f))
        val paint = Paint().apply {
            shader = LinearGradient(0f, 0f, if (mirrored) -size.width.toFloat() else size.width.toFloat(), size.height.toFloat(), start, end, Shader.TileMode.MIRROR)
        }
        Canvas(bitmap).drawRect(0f, 0f, size.width.toFloat(), size.height.toFloat(), paint)
        return bitmap
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_FILE_IO = 1
        const val ERROR_INVALID_CAMERA = 4
    }
}

/** The preview use case; its frames would go to the surface provider (here there are none). */
class Preview private constructor() : UseCase() {
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(width: Int, height: Int)
    }

    class Builder {
        fun build() = Preview()
    }
}
