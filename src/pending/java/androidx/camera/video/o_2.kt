/*
 * Runnable whose type picks one of three actions: 0 and 1 pass target and para to static calls on
 * Recorder and AudioSource. Any other type treats target as an ArchBaseActivity and para as an
 * Activity.
 */
package androidx.camera.video

import android.app.Activity
import androidx.camera.core.SurfaceRequest
import androidx.camera.video.internal.AudioSource
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.encoder.InputBuffer
import com.welsalia.base.arch.ArchBaseActivity
import com.welsalia.common.ArchTimerCallback

class o_2(val type:Int, val target:Any, val para:Any) : Runnable {
    override fun run() {
        when(type){
            0->{
                Recorder.p(target as Recorder, para as SurfaceRequest)
            }
            1->{
                @Suppress("UNCHECKED_CAST")
                AudioSource.b(target as AudioSource, para as BufferProvider<InputBuffer>)
            }
            else->{
                val context = target as ArchBaseActivity
                val activity = para as Activity

                 // Only the first run after the activity is ready clears the flag and stamps the
                 // owner's time; every other run dispatches para.
                 if (context.firstTime && (target as ArchBaseActivity).ready) {
                    context.firstTime = false
                    // Throws ClassCastException unless the activity also implements
                    // ActivityCallback.
                    val callback = context as ArchTimerCallback.ActivityCallback
                    callback.owner.lastTimeMillis = System.currentTimeMillis()
                } else {
                    context.dispatch(activity)
                }
            }
        }
    }
}
