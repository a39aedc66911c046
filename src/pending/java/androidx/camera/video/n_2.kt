/*
 * Groups unrelated helpers: an encoder factory, an interpolator that returns Transition.b of its
 * input, and static helpers for null checks, color parsing, key lookup and string building.
 */
package androidx.camera.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.EncoderFactory
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.bytedance.sdk.openadsdk.core.oq.dr
import java.io.File
import java.util.concurrent.Executor
import kotlin.jvm.internal.Intrinsics

class n_2 : EncoderFactory, Interpolator {

    /**
     * Builds a new EncoderImpl on every call; an InvalidConfigException from its constructor
     * reaches the caller.
     */
    @Throws(InvalidConfigException::class)
    override fun createEncoder(executor: Executor, encoderConfig: EncoderConfig): Encoder {
        return EncoderImpl(executor, encoderConfig)
    }

    override fun getInterpolation(v: Float): Float = Transition.b(v)

    companion object {

        /**
         * Checks both arguments against null under the given parameter names and returns the sequence length.
         */
        @JvmStatic
        fun checkedLength(sequence: CharSequence?, sequenceName: String?, function: Function1<*, *>?, functionName: String?): Int {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            // Reached only after both checks pass, so the !! cannot throw; a null argument fails
            // in its check, which names that parameter.
            return sequence!!.length
        }

        @JvmStatic
        fun applyColor(colorString: String, drawable: GradientDrawable, context: Context?, value: Float): Int {
            // Color.parseColor throws IllegalArgumentException on an unparseable string before the
            // drawable changes; accepted forms include "#RRGGBB" and "#AARRGGBB".
            drawable.setColor(Color.parseColor(colorString))
            return dr.qp(context, value)
        }

        @JvmStatic
        fun resolve(key: String?): Any? = com.baidu.mobads.sdk.internal.c.a().a(key).a()

        @JvmStatic
        fun appendMessage(e: Exception, builder: StringBuilder): String {
            // A null message is appended as "null"; the caller's builder keeps the added text.
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun concatWithFile(prefix: String, file: File?, suffix: String?): String =
            StringBuilder(prefix).append(file).append(suffix).toString()

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, ch: Char): String {
            // With builder "a", 42 and ';' this returns "a42;".
            builder.append(value)
            builder.append(ch)
            return builder.toString()
        }
    }
}
