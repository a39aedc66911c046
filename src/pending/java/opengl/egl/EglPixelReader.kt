package opengl.egl

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import opengl.core.EglCore
import opengl.core.EglUtils
import opengl.handles.EglConstants
import opengl.handles.EglContext
import opengl.handles.EglSurface
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class EglPixelReader(
    eglCore: EglCore,
    eglSurface: EglSurface
) : EglSurfaceBase(eglCore, eglSurface) {

    fun writeBitmap(stream: ByteArrayOutputStream,format: Bitmap.CompressFormat) {
        // Reading needs this core's context and this surface current on the calling thread;
        // otherwise the read would come from another surface.
        val isCurrent = eglCore.context == EglContext(EGL14.eglGetCurrentContext()) &&
            eglSurface == EglSurface(EGL14.eglGetCurrentSurface(EglConstants.draw))
        if (!isCurrent) {
            throw RuntimeException("Expected EGL context/surface is not current")
        }

        // glReadPixels fills in a "direct" ByteBuffer with what is essentially big-endian RGBA
        // data (i.e. a byte of red, followed by a byte of green...).  While the Bitmap
        // constructor that takes an int[] wants little-endian ARGB (blue/red swapped), the
        // Bitmap "copy pixels" method wants the same format GL provides.
        //
        // Making this even more interesting is the upside-down nature of GL, which means
        // our output will look upside-down relative to what appears on screen if the
        // typical GL conventions are used.
        var w: Int = cachedWidth
        // A cached size skips the EGL query; an unset one is queried on every call.
        if (w < 0) {
            val values = IntArray(1)
            EGL14.eglQuerySurface(eglCore.display.handle, eglSurface.handle, EglConstants.widthAttr, values, 0)
            w = values[0]
        }
        var h: Int = cachedHeight
        if (h < 0) {
            val values = IntArray(1)
            EGL14.eglQuerySurface(eglCore.display.handle, eglSurface.handle, EglConstants.heightAttr, values, 0)
            h = values[0]
        }
        // Four bytes per RGBA pixel, so 640x480 needs 1,228,800 bytes.
        val buf: ByteBuffer = ByteBuffer.allocateDirect(w * h * 4)
        buf.order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(
            0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
            buf
        )
        EglUtils.checkGlError("glReadPixels")
        // Puts the position back at zero so the copy starts at the first pixel.
        buf.rewind()
        // The rows stay in GL order, bottom row first.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bmp.copyPixelsFromBuffer(buf)
        // Quality 90 only affects lossy formats; PNG ignores it.
        bmp.compress(format, 90, stream)
        // Frees the pixel memory at once; the bitmap must not be touched afterwards.
        bmp.recycle()
    }

    companion object {
        private val TAG = EglSurface::class.java.simpleName
    }

}
