// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: the SDK's
// ready-made screens, built in code. The chat bot answers from what was typed (a message
// "toast:<text>" makes it call the app's tool show_toast_method first); face swap composes the
// chosen template with the face picked from the gallery. Both ask the app's listener before a
// blocked action and go on only when it unlocks.
package com.bytedance.sdk.pai.local

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.bytedance.sdk.pai.IPAIWidget
import com.bytedance.sdk.pai.IPAIWidgetFactory
import com.bytedance.sdk.pai.interfaces.PAIBotButtonScene
import com.bytedance.sdk.pai.interfaces.PAIBotChatBizType
import com.bytedance.sdk.pai.interfaces.PAIFaceSwapBizType
import com.bytedance.sdk.pai.interfaces.UnlockCallback
import com.bytedance.sdk.pai.model.PAIError
import com.bytedance.sdk.pai.model.PAIOthers
import com.bytedance.sdk.pai.model.PAIWidgetBotChatParams
import com.bytedance.sdk.pai.model.PAIWidgetFaceSwapParams
import com.bytedance.sdk.pai.model.bot.BotChatDetail
import com.bytedance.sdk.pai.model.bot.PAIBotMessage
import com.bytedance.sdk.pai.model.bot.PAIBotUsage
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Each create call builds a new fragment carrying the params, and the returned widget hands back
 * that same fragment every time. The gate helper runs an action at once when it is not blocked.
 * Otherwise it passes the listener an UnlockCallback that runs the action when unlocked and calls
 * onLocked when not, which reports error -20 for chat and does nothing for face swap. A chat reply
 * is shown and reported only while the fragment is still added. A tool reply counts as done only
 * if an output carries the generated call id. Face swap drops templates that do not decode and
 * selects the first one. It draws the picked face, centre-cropped, into a circle whose radius is a
 * quarter of the template's shorter side, centred at 40% of its height. Saving writes a PNG to the
 * app's external pictures folder, or to its files folder when that is null.
 */
class LocalWidgetFactory : IPAIWidgetFactory {

    override fun createBotChat(params: PAIWidgetBotChatParams): IPAIWidget {
        val fragment = BotChatFragment().also { it.params = params }
        return IPAIWidget { fragment }
    }

    override fun createFaceSwapPage(params: PAIWidgetFaceSwapParams): IPAIWidget {
        val fragment = FaceSwapFragment().also { it.params = params }
        return IPAIWidget { fragment }
    }
}

/** Runs action when the listener does not block type, or once it unlocks it. */
private fun gate(blocked: Boolean, unlock: (UnlockCallback) -> Unit, onLocked: () -> Unit, action: () -> Unit) {
    if (!blocked) action() else unlock(UnlockCallback { unlocked, _ -> if (unlocked) action() else onLocked() })
}

class BotChatFragment : Fragment() {
    internal var params: PAIWidgetBotChatParams? = null
    private lateinit var messages: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val top = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        top.addView(Button(context).apply {
            text = "返回"
            setOnClickListener { params?.listener?.onBackBtnClick() }
        })
        top.addView(TextView(context).apply { text = "Bot ${params?.id.orEmpty()}"; gravity = Gravity.CENTER_VERTICAL })
        root.addView(top)
        messages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ScrollView(context).apply { addView(messages) }, LinearLayout.LayoutParams(-1, 0, 1f))
        val input = EditText(context).apply { hint = "输入消息" }
        val bottom = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        bottom.addView(input, LinearLayout.LayoutParams(0, -2, 1f))
        bottom.addView(Button(context).apply {
            text = "发送"
            setOnClickListener {
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) {
                    input.setText("")
                    send(text)
                }
            }
        })
        bottom.addView(Button(context).apply {
            text = "语音"
            setOnClickListener { params?.listener?.onBotBtnClick(PAIBotButtonScene.SCENE_RECORD, true, null) }
        })
        root.addView(bottom)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        params?.listener?.onEnter()
    }

    private fun show(role: String, text: String) {
        messages.addView(TextView(requireContext()).apply {
            this.text = "$role: $text"
            tag = role
        })
    }

    private fun send(text: String) {
        show("user", text)
        val listener = params?.listener
        val message = PAIBotMessage("user", text)
        gate(listener?.isBlock(PAIBotChatBizType.BIZ_TYPE_MESSAGE, message) == true,
            { listener?.unlockFlowStart(PAIBotChatBizType.BIZ_TYPE_MESSAGE, it) },
            { listener?.onError(PAIError(-20, "message not unlocked")) }) { answer(text) }
    }

    private fun answer(text: String) {
        val toolListener = params?.botToolListener
        val reply: (String) -> Unit = { reply ->
            if (isAdded) {
                show("assistant", reply)
                params?.listener?.onChatResponse(PAIBotUsage(text.length.toLong(), reply.length.toLong()),
                    PAIOthers(UUID.randomUUID().toString(), 0))
            }
        }
        if (text.startsWith("toast:") && toolListener != null) {
            val callId = "call_" + UUID.randomUUID()
            val call = BotChatDetail.ToolCall(callId, BotChatDetail.Function("show_toast_method",
                JSONObject().put("text", text.removePrefix("toast:")).toString()))
            val detail = BotChatDetail(mapOf("bot_id" to params?.id.orEmpty()),
                BotChatDetail.RequiredAction(BotChatDetail.SubmitToolOutputs(listOf(call))))
            toolListener.onRequiresAction(detail) { outputs ->
                val done = outputs.any { it?.toolCallId == callId }
                reply(if (done) "已为你显示提示。" else "没有可用的工具。")
            }
        } else {
            val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }.size
            reply("你说的是“$text”，共 ${text.length} 个字、$words 个词。")
        }
    }
}

class FaceSwapFragment : Fragment() {
    internal var params: PAIWidgetFaceSwapParams? = null
    private var template: Bitmap? = null
    private var result: Bitmap? = null
    private lateinit var resultView: ImageView
    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) swap(uri) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val templates = params?.templates.orEmpty().mapNotNull { cfg ->
            val bytes = Base64.decode(cfg.base64Tpl ?: "", Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { it to cfg.popularity.orEmpty() }
        }
        val cells = ArrayList<View>()
        templates.forEachIndexed { index, (bitmap, popularity) ->
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ImageView(context).apply { setImageBitmap(bitmap) }, LinearLayout.LayoutParams(200, 200))
                addView(TextView(context).apply { text = popularity })
                setOnClickListener {
                    template = bitmap
                    cells.forEach { c -> c.setBackgroundColor(Color.TRANSPARENT) }
                    setBackgroundColor(Color.YELLOW)
                }
            }
            cells.add(cell)
            row.addView(cell)
            if (index == 0) cell.performClick()
        }
        root.addView(HorizontalScrollView(context).apply { addView(row) })
        root.addView(Button(context).apply {
            text = "选择照片"
            setOnClickListener { pick.launch("image/*") }
        })
        resultView = ImageView(context)
        root.addView(resultView, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(Button(context).apply {
            text = "保存"
            setOnClickListener { save() }
        })
        return root
    }

    private fun swap(uri: Uri) {
        val listener = params?.listener
        val face = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        val base = template
        if (face == null || base == null) {
            listener?.onError(PAIError(-3, if (base == null) "no template" else "the picked image cannot be decoded"))
            return
        }
        gate(listener?.isBlock(PAIFaceSwapBizType.BIZ_TYPE_GENERATE) == true,
            { listener?.unlockFlowStart(PAIFaceSwapBizType.BIZ_TYPE_GENERATE, it) }, {}) {
            result = compose(base, face).also { resultView.setImageBitmap(it) }
        }
    }

    /** The template with the face (centre-cropped) in a circle around its upper middle. */
    private fun compose(base: Bitmap, face: Bitmap): Bitmap {
        val out = base.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        val radius = minOf(out.width, out.height) / 4f
        val cx = out.width / 2f
        val cy = out.height * 0.4f
        val side = minOf(face.width, face.height)
        val src = Rect((face.width - side) / 2, (face.height - side) / 2, (face.width + side) / 2, (face.height + side) / 2)
        canvas.save()
        canvas.clipPath(Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) })
        canvas.drawBitmap(face, src, RectF(cx - radius, cy - radius, cx + radius, cy + radius), Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
        return out
    }

    private fun save() {
        val image = result ?: return
        val listener = params?.listener
        gate(listener?.isBlock(PAIFaceSwapBizType.BIZ_TYPE_IMAGE_DOWNLOAD) == true,
            { listener?.unlockFlowStart(PAIFaceSwapBizType.BIZ_TYPE_IMAGE_DOWNLOAD, it) }, {}) {
            val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: requireContext().filesDir
            val file = File(dir, "face_swap_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Toast.makeText(requireContext(), "已保存: ${file.absolutePath}", Toast.LENGTH_SHORT).show()
        }
    }
}
