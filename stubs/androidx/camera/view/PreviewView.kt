// Stand-in for CameraX view (androidx.camera:camera-view), which no registry here serves: the
// members com.ralveza.camera.widget.Preview calls. A plain black view; no frames are shown.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { _, _ -> }

    val meteringPointFactory: MeteringPointFactory
        get() = MeteringPointFactory(width, height)
}
