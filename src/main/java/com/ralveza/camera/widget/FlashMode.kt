package com.ralveza.camera.widget

import androidx.annotation.IntDef

/** 0 auto, 1 on, 2 off (the ImageCapture flash modes), 3 torch kept on. */
@IntDef(0, 1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class FlashMode
