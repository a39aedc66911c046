/*
 * Runnable whose type picks the action: 0 and 1 pass target to a static call on Recorder or
 * EncoderImpl, any other type invokes target as a function.
 */
package androidx.camera.video

import androidx.camera.video.internal.encoder.EncoderImpl

class m_2(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when(type){
            0->{
                Recorder.i(target as Recorder)
            }
            1->{
                EncoderImpl.l(target as EncoderImpl)
            }
            else->{
                (target as Function0<*>).invoke()
            }
        }
    }
}
