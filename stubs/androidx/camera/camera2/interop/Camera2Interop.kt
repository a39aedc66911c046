// Stand-in for CameraX camera2 interop (androidx.camera:camera-camera2), which no registry here
// serves: the members com.ralveza.camera.widget.Preview calls. The options are kept, not applied.
package androidx.camera.camera2.interop

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.CameraControl

class CaptureRequestOptions private constructor(val options: Map<CaptureRequest.Key<*>, Any>) {
    class Builder {
        private val options = LinkedHashMap<CaptureRequest.Key<*>, Any>()

        fun <T : Any> setCaptureRequestOption(key: CaptureRequest.Key<T>, value: T): Builder = apply { options[key] = value }

        fun build() = CaptureRequestOptions(LinkedHashMap(options))
    }
}

class Camera2CameraControl private constructor(val cameraControl: CameraControl) {
    var captureRequestOptions: CaptureRequestOptions? = null
        private set

    /**
     * CameraX's real call returns a ListenableFuture for when the options reach the camera; this
     * stub returns nothing.
     */
    fun setCaptureRequestOptions(options: CaptureRequestOptions) {
        captureRequestOptions = options
    }

    companion object {
        private val controls = java.util.WeakHashMap<CameraControl, Camera2CameraControl>()

        @JvmStatic
        fun from(cameraControl: CameraControl): Camera2CameraControl =
            synchronized(controls) { controls.getOrPut(cameraControl) { Camera2CameraControl(cameraControl) } }
    }
}
