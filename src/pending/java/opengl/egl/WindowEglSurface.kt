/*
 * Builds an EGL window surface for a SurfaceTexture before the superclass is constructed and hands
 * it to EglPixelReader, so frames drawn there can be read back into a Bitmap. Construction throws
 * when EGL returns no surface.
 */
package opengl.egl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import opengl.core.EglCore
import opengl.core.EglUtils
import opengl.handles.EglConstants
import opengl.handles.EglSurface

class WindowEglSurface(eglCore: EglCore, surfaceTexture: SurfaceTexture) :
    EglPixelReader(eglCore, createWindowSurface(eglCore, surfaceTexture)) {

    companion object {
        fun createWindowSurface(eglCore: EglCore, surface: SurfaceTexture): EglSurface {
            val surfaceAttrs = intArrayOf(EglConstants.attribNone)
            // Throws NullPointerException if eglCore has no config.
            val windowSurface = EglSurface(
                EGL14.eglCreateWindowSurface(
                    eglCore.display.handle,
                    eglCore.config!!.handle, surface, surfaceAttrs, 0
                )
            )
            EglUtils.checkEglError("eglCreateWindowSurface")
            if (windowSurface === EglConstants.noSurface){
                throw RuntimeException("surface was null")
            }
            return windowSurface
        }
    }

}
