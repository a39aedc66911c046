package com.image.processing.module.text_recognition

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.image.processing.R
import com.image.processing.allowPickerToOpen
import com.image.processing.followPage
import com.image.processing.openPage
import com.image.processing.pickInPicker
import com.otaliastudios.cameraview.controls.Flash
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** J17: camera or album, then the picture's text recognised (Tesseract behind the ML Kit stand-in), selectable and copied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** A photo of printed [lines], drawn with java.awt (a CJK font from Debian's fonts-wqy-microhei). */
    private fun photo(vararg lines: String): String {
        val image = BufferedImage(900, 120 + 110 * lines.size, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.font = Font.createFont(Font.TRUETYPE_FONT, File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc")).deriveFont(72f)
        g.color = Color.BLACK
        lines.forEachIndexed { i, line -> g.drawString(line, 60, 130 + 110 * i) }
        g.dispose()
        return File(app.cacheDir, "photo_${lines.size}.png").also { ImageIO.write(image, "png", it) }.path
    }

    private fun cameraPage() = openPage<ExtractionFragment>(
        Intent(app, FragmentContainerActivity::class.java).putExtra(FragmentContainerActivity.FRAGMENT_CLASS, ExtractionFragment::class.java.name))

    /** Picks [path] through the camera page's album button; returns the recognition page it opens. */
    private fun recognitionPage(path: String): CropImageFragment {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (activity, camera) = cameraPage()
        allowPickerToOpen()
        tap(camera.requireView().withText(app.getString(R.string.ip_album)))
        pickInPicker(path)
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS) != null }
        assertEquals(CropImageFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        return openPage<CropImageFragment>(intent).second.also { assertEquals(path, it.viewModel.imgPath) }
    }

    private fun recognise(page: CropImageFragment) {
        tap(page.requireView().withText(app.getString(R.string.ip_ocr_recognize)))
        idleUntil { page.viewModel.resultText.value != null || ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun printedEnglishAndChineseAreRecognisedShownAndCopied() {
        val page = recognitionPage(photo("HELLO WORLD", "你好世界"))
        recognise(page)
        val text = page.viewModel.resultText.value!!.filterNot { it.isWhitespace() }
        assertTrue(text, "HELLOWORLD" in text && "你好世界" in text)
        assertEquals(page.viewModel.resultText.value, page.requireView().findViewById<TextView>(R.id.tv_select).text.toString())
        tap(page.requireView().withText(app.getString(R.string.ip_copy)))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(page.viewModel.resultText.value, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPictureWithoutTextSaysRecognitionFailed() {
        val page = recognitionPage(photo())
        recognise(page)
        assertEquals("识别失败，请稍重新识别", ShadowToast.getTextOfLatestToast())
        assertEquals(null, page.viewModel.resultText.value)
    }

    @Test
    fun withoutCameraPermissionTheCameraAsksAndStaysClosedWhileTheTorchToggles() {
        val (activity, page) = cameraPage()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertFalse(page.binding.camera.isOpened)
        val torch = page.requireView().withText(app.getString(R.string.ip_flashlight)).parent as android.view.View
        tap(torch)
        assertEquals(Flash.TORCH, page.binding.camera.flash)
        tap(torch)
        assertEquals(Flash.OFF, page.binding.camera.flash)
    }
}
