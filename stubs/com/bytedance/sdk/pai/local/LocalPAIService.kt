// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves. The real
// service asks a model; this one computes its answer from the input: text-to-image draws a picture
// from the prompt (colours from its words, the words written on it), the size, the guidance scale
// (text size) and the steps (bands); image-to-image lays that picture over the sent image with the
// opacity `strength`, so 0 keeps the sent image and 1 replaces it. Results are PNGs served by
// LocalImageServer.
package com.bytedance.sdk.pai.local

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import com.bytedance.sdk.pai.IPAIService
import com.bytedance.sdk.pai.model.PAIError
import com.bytedance.sdk.pai.model.PAIOthers
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsModel
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsReq
import com.bytedance.sdk.pai.model.PAIText2ImageConfig
import com.bytedance.sdk.pai.model.PAIUnlockModel
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Each request runs on one daemon worker thread, so requests are handled one at a time. Its result
 * or PAIError is posted to the main thread with a PAIOthers holding a random id and the elapsed
 * milliseconds. An empty or all-comma prompt or a missing config gives code -2, an undecodable
 * sent image gives -3, and any other exception gives -1. Width and height default to 1024 and are
 * clamped to 64..2048, and steps default to 20 within 1..50.
 */
class LocalPAIService : IPAIService {

    private val server = LocalImageServer()
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "pai-service").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    fun start() = server.start()

    override fun text2ImageCompletions(
        unlockModel: PAIUnlockModel?,
        req: PAIText2ImageCompletionsReq?,
        callback: IPAIService.IPAICallback<PAIText2ImageCompletionsModel>?
    ) {
        val begin = System.currentTimeMillis()
        worker.execute {
            val result: Any = try {
                val prompt = req?.prompt?.trim().orEmpty()
                val config = req?.config
                when {
                    prompt.isEmpty() || prompt.all { it == ',' } -> PAIError(-2, "prompt is empty")
                    config == null -> PAIError(-2, "config is missing")
                    else -> {
                        server.start()
                        PAIText2ImageCompletionsModel(listOf(server.publish(png(draw(prompt, config)))))
                    }
                }
            } catch (e: IllegalArgumentException) {
                PAIError(-3, e.message ?: "bad image")
            } catch (e: Exception) {
                PAIError(-1, e.toString())
            }
            val others = PAIOthers(UUID.randomUUID().toString(), System.currentTimeMillis() - begin)
            main.post {
                if (result is PAIError) callback?.onError(result)
                else callback?.onSuccess(result as PAIText2ImageCompletionsModel, others)
            }
        }
    }

    private fun draw(prompt: String, config: PAIText2ImageConfig): Bitmap {
        val width = (config.width ?: 1024L).toInt().coerceIn(64, 2048)
        val height = (config.height ?: 1024L).toInt().coerceIn(64, 2048)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val source = config.binaryDataBase64
        val strength = config.strength?.toFloatOrNull()?.coerceIn(0f, 1f) ?: 1f
        if (source != null) {
            val bytes = Base64.decode(source.base64, Base64.DEFAULT)
            val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalArgumentException("the sent image cannot be decoded")
            canvas.drawBitmap(image, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        val alpha = if (source == null) 255 else (strength * 255).toInt()
        // one band per step (at most 50), coloured from the words of the prompt
        val words = prompt.split(',', '，', ' ').filter { it.isNotBlank() }.ifEmpty { listOf(prompt) }
        val bands = (config.ddimSteps ?: 20L).toInt().coerceIn(1, 50)
        val paint = Paint()
        for (band in 0 until bands) {
            val word = words[band % words.size]
            val hue = ((word.hashCode() and 0x7fffffff) % 360 + band * 7) % 360
            paint.color = Color.HSVToColor(alpha, floatArrayOf(hue.toFloat(), 0.55f, 0.85f))
            canvas.drawRect(0f, height * band / bands.toFloat(), width.toFloat(), height * (band + 1) / bands.toFloat(), paint)
        }
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(alpha, 255, 255, 255)
            textSize = width / 40f * ((config.scale ?: 7.0).toFloat().coerceIn(1f, 30f) / 7f).coerceIn(0.5f, 3f)
        }
        @Suppress("DEPRECATION")
        StaticLayout(prompt, textPaint, width - 40, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false).apply {
            canvas.save()
            canvas.translate(20f, (height - this.height) / 2f)
            draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun png(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
