package opengl.egl

import opengl.core.EglCore
import opengl.handles.EglSurface

/**
 * Both sizes start below zero, so reads query EGL until a caller stores real values.
 */
open class EglSurfaceBase(val eglCore: EglCore, var eglSurface: EglSurface) {
    // A negative size means the surface is queried for it instead.
    var cachedWidth = -1
    var cachedHeight = -1
}
