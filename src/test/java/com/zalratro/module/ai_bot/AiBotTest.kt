/*
 * Opens the AI bot and face-swap pages from the home entries and checks what PAISdk's widgets do
 * there. open() clears PAISdk's private "started" field by reflection, taps the entry and waits
 * for the next activity. It then asserts the SDK reports a successful start and builds the
 * container from that intent. The bot test types messages and reads the assistant lines, and the
 * face test picks a generated green face. It then compares the saved image with the chosen
 * template drawable.
 */
package com.zalratro.module.ai_bot

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.sdk.pai.PAISdk
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.find
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** Chat bot and face swap from the home entries, on the AI SDK stand-in's widgets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiBotTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** Opens the page behind the home entry [entry], starting the AI SDK first as a new user's first tap does. */
    private inline fun <reified T> open(entry: Int): Pair<FragmentContainerActivity, T> {
        // A static field, hence the null receiver; without the reset, an earlier test's start
        // would leave it true and isStartSuccess could not show that this tap started the SDK.
        PAISdk::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val album = home.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
        tap(album.requireView().withText(app.getString(entry)))
        // The SDK start and the page start are asynchronous.
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(PAISdk.isStartSuccess())
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(T::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        // reified T lets both the class-name check and filterIsInstance use the requested page
        // type.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun lines(root: View, prefix: String): List<String> {
        val found = ArrayList<String>()
        // The lambda always returns false, so find never stops early and every TextView with the
        // prefix is collected.
        find(root) { if (it is TextView && it.text.startsWith(prefix)) found.add(it.text.toString()); false }
        return found
    }

    @Test
    fun theBotAnswersWhatWasTypedAndRunsTheToastTool() {
        // The stored bot id is expected back in the page title as "Bot 7370".
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("bot_id", "7370").commit()
        val (activity, page) = open<AiBotFragment>(R.string.home_bot)
        val root = page.requireView()
        root.withText("Bot 7370")
        val input = find(root) { it is EditText } as EditText

        input.setText("你好 世界")
        tap(root.withText("发送"))
        // The expected reply counts 5 characters for the input, space included, and 2 words split
        // at the space.
        assertEquals(listOf("assistant: 你说的是“你好 世界”，共 5 个字、2 个词。"), lines(root, "assistant:"))

        // A "toast:" prefix makes the reply run the toast tool with the text after the prefix.
        input.setText("toast:已经记下了")
        tap(root.withText("发送"))
        assertEquals("已经记下了", ShadowToast.getTextOfLatestToast())
        // The first reply stays in the list, so only the last line is checked.
        assertEquals("assistant: 已为你显示提示。", lines(root, "assistant:").last())

        tap(root.withText("语音"))
        // The voice button asks only for RECORD_AUDIO.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun faceSwapPutsThePickedFaceIntoTheChosenTemplateAndSavesIt() {
        // A 200×200 solid green PNG; lossless encoding keeps the exact Color.GREEN for the pixel
        // comparison.
        val face = File(app.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val (activity, page) = open<AiFaceFragment>(R.string.home_face_swap)
        val root = page.requireView()
        // All six template labels must be shown.
        listOf("33k", "28k", "27k", "15k", "12k", "10k").forEach { root.withText(it) }
        // The label's parent is the clickable item; "28k" is the second label, and the result is
        // compared with face_tpl_2.
        tap(root.withText("28k").parent as View)

        tap(root.withText("选择照片"))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The file URI is delivered as the picker's result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(face)))
        tap(root.withText("保存"))

        val message = ShadowToast.getTextOfLatestToast()
        // The toast text is the failure message, so a wrong toast shows up in the report.
        assertTrue(message, message.startsWith("已保存: "))
        // The saved path follows the prefix.
        val result = BitmapFactory.decodeFile(message.removePrefix("已保存: "))
        val template = BitmapFactory.decodeResource(app.resources, R.drawable.face_tpl_2)
        // The result keeps the template's size.
        assertEquals(template.width to template.height, result.width to result.height)
        // At mid-width and 40% of the height the face must have been pasted in.
        assertEquals(Color.GREEN, result.getPixel(result.width / 2, (result.height * 0.4).toInt()))
        // The corner stays as in the template.
        assertEquals(template.getPixel(0, 0), result.getPixel(0, 0))
        // This guards the corner check: a green corner would match either way.
        assertFalse(template.getPixel(0, 0) == Color.GREEN)
    }
}
