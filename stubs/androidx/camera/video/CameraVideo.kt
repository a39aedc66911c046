// Stand-in for CameraX video (androidx.camera:camera-video), which no registry here serves: the
// members com.ralveza.camera.widget.Preview calls to set up video mode. Nothing is recorded.
package androidx.camera.video

import androidx.camera.core.UseCase

class Quality private constructor(val name: String) {
    companion object {
        @JvmField
        val SD = Quality("SD")

        @JvmField
        val HD = Quality("HD")

        @JvmField
        val FHD = Quality("FHD")
    }
}

class QualitySelector private constructor(val quality: Quality) {
    companion object {
        @JvmStatic
        fun from(quality: Quality) = QualitySelector(quality)
    }
}

interface VideoOutput

class Recorder private constructor(val qualitySelector: QualitySelector?) : VideoOutput {
    class Builder {
        /**
         * Without setQualitySelector this stays null, whereas CameraX's Recorder falls back to its
         * default quality selector.
         */
        private var qualitySelector: QualitySelector? = null

        fun setQualitySelector(qualitySelector: QualitySelector): Builder = apply { this.qualitySelector = qualitySelector }

        fun build() = Recorder(qualitySelector)
    }
}

class VideoCapture<T : VideoOutput> private constructor(val output: T) : UseCase() {
    companion object {
        @JvmStatic
        fun <T : VideoOutput> withOutput(output: T) = VideoCapture(output)
    }
}
