// Stand-in for CameraX lifecycle (androidx.camera:camera-lifecycle), which no registry here serves:
// the members com.ralveza.camera.widget.Preview calls. Binding makes a Camera for the chosen lens
// and hands it to the use cases; a lifecycle that is destroyed unbinds them.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {

    private val bound = ArrayList<UseCase>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val camera = Camera(cameraSelector)
        for (useCase in useCases) {
            useCase.bindTo(camera)
            bound.add(useCase)
        }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                for (useCase in useCases) useCase.bindTo(null)
                bound.removeAll(useCases.toSet())
            }
        })
        return camera
    }

    fun unbindAll() {
        for (useCase in bound) useCase.bindTo(null)
        bound.clear()
    }

    /** The provider once it is ready (at once here); listeners run on their executor. */
    class ProviderFuture internal constructor(private val provider: ProcessCameraProvider) {
        fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)

        fun get(): ProcessCameraProvider = provider
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ProviderFuture = ProviderFuture(instance)
    }
}
