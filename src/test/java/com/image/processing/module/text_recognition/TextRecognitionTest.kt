/*
 * Drives text recognition end to end under Robolectric. A picture is drawn with java.awt into the
 * cache dir and reaches the recognition page in one of two ways: through the camera page's album
 * picker, or through a shutter tap followed by a delivered JPEG. recognise() taps the recognise
 * button and waits for either a result or a toast. The tests then check the view model's
 * resultText, the shown TextView, the clipboard and toasts. Permissions are set per test: granted
 * through the shadow application, or refused through refusePrompt().
 */
package com.image.processing.module.text_recognition

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.app.Activity
import android.widget.TextView
import com.image.processing.R
import com.image.processing.allowPickerToOpen
import com.image.processing.followPage
import com.image.processing.openPage
import com.image.processing.pickInPicker
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.deliverPicture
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
import org.robolectric.shadows.ShadowLooper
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

/** Camera or album, then the picture's text recognised (Tesseract behind the ML Kit stand-in), selectable and copied. */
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
        // The font is read from a fixed system path, so the machine running the test needs that
        // file installed.
        g.font = Font.createFont(Font.TRUETYPE_FONT, File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc")).deriveFont(72f)
        g.color = Color.BLACK
        // Baselines start at y=130 and step by 110, e.g. 130 and 240 for two lines, all at x=60.
        lines.forEachIndexed { i, line -> g.drawString(line, 60, 130 + 110 * i) }
        g.dispose()
        // The file name is keyed only on the line count, so two photos with the same number of
        // lines write the same file.
        return File(app.cacheDir, "photo_${lines.size}.png").also { ImageIO.write(image, "png", it) }.path
    }

    private fun cameraPage() = openPage<ExtractionFragment>(
        Intent(app, FragmentContainerActivity::class.java).putExtra(FragmentContainerActivity.FRAGMENT_CLASS, ExtractionFragment::class.java.name))

    /** Picks [path] through the camera page's album button; returns the recognition page it opens. */
    private fun recognitionPage(path: String): CropImageFragment {
        // Camera and both storage permissions are granted first, so neither the camera page nor
        // the album raises a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (activity, camera) = cameraPage()
        allowPickerToOpen()
        tap(camera.requireView().withText(app.getString(R.string.ip_album)))
        pickInPicker(path)
        // Drains started activities in order until one carries a fragment class, skipping others
        // such as the picker; if the queue runs dry first, first() throws NoSuchElementException.
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS) != null }
        assertEquals(CropImageFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        // Also checks that the picked path reached the recognition page's view model unchanged.
        return openPage<CropImageFragment>(intent).second.also { assertEquals(path, it.viewModel.imgPath) }
    }

    private fun recognise(page: CropImageFragment) {
        tap(page.requireView().withText(app.getString(R.string.ip_ocr_recognize)))
        // A failed recognition shows a toast and leaves resultText null, so waiting on either
        // condition ends for both outcomes.
        idleUntil { page.viewModel.resultText.value != null || ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun printedEnglishAndChineseAreRecognisedShownAndCopied() {
        val page = recognitionPage(photo("HELLO WORLD", "你好世界"))
        recognise(page)
        // Whitespace is stripped before matching, so "HELLO WORLD" is checked as "HELLOWORLD"
        // however words and lines are split.
        val text = page.viewModel.resultText.value!!.filterNot { it.isWhitespace() }
        assertTrue(text, "HELLOWORLD" in text && "你好世界" in text)
        val shown = page.requireView().findViewById<TextView>(R.id.tv_select)
        assertEquals(page.viewModel.resultText.value, shown.text.toString())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // a long press selects all of it and offers copy / select all / cancel
        shown.performLongClick()
        // The non-null assertions fail the test if the long press created no menu.
        val menu = page.copyHelper!!.operateMenu!!
        assertTrue(menu.popup.isShowing)
        tap(menu.contentView.findViewById(R.id.it_copy))
        assertEquals(shown.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(!menu.popup.isShowing)
        // Blanks the clipboard so the next check can only pass if the copy button itself writes
        // the text.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", ""))
        // the copy button
        tap(page.requireView().withText(app.getString(R.string.ip_copy)))
        assertEquals(page.viewModel.resultText.value, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShutterHandsThePhotoToTheRecognitionPage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, page) = cameraPage()
        // The shutter has no label; it is taken as the first child of the album button's parent,
        // so reordering those siblings breaks this lookup.
        val shutter = page.requireView().withText(app.getString(R.string.ip_album)).let { album ->
            (album.parent as android.view.ViewGroup).getChildAt(0) }
        tap(shutter)
        // The drawn PNG is re-encoded as JPEG because deliverPicture declares PictureFormat.JPEG.
        val jpeg = java.io.ByteArrayOutputStream().also { ImageIO.write(ImageIO.read(File(photo("OCR 2024"))), "jpg", it) }.toByteArray()
        // 900×230 matches the size of the one-line photo.
        page.binding.camera.deliverPicture(jpeg, 900, 230)
        var next: Intent? = null
        // Each poll reads the next started activity; the elvis keeps an earlier match when a later
        // poll returns null or an intent without a fragment class.
        idleUntil { next = shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra(FragmentContainerActivity.FRAGMENT_CLASS) } ?: next; next != null }
        assertEquals(CropImageFragment::class.java.name, next!!.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        val (_, recognition) = openPage<CropImageFragment>(next!!)
        // A non-empty file shows the delivered bytes were written to disk before the recognition
        // page opened.
        assertTrue(File(recognition.viewModel.imgPath).length() > 0)
        recognise(recognition)
        assertTrue(recognition.viewModel.resultText.value!!, "OCR2024" in recognition.viewModel.resultText.value!!.filterNot { it.isWhitespace() })
    }

    @Test
    fun aPictureWithoutTextSaysRecognitionFailed() {
        val page = recognitionPage(photo())
        recognise(page)
        assertEquals("识别失败，请稍重新识别", ShadowToast.getTextOfLatestToast())
        // On failure resultText stays null as well as showing the toast.
        assertEquals(null, page.viewModel.resultText.value)
    }

    /** The user refuses the system's permission prompt that [activity] shows. */
    private fun refusePrompt(activity: Activity) {
        // Drains activities started for result until the permission request; first() throws if
        // none was issued.
        val prompt = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Every requested name is echoed back with PERMISSION_DENIED in the same order.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
        // The result is handled on the main looper, so it is idled before the page's reaction is
        // asserted.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun refusedPermissionsKeepTheCameraClosedAndTheAlbumPrompts() {
        // No permission is granted here, so opening the camera page issues a request that is
        // refused next.
        val (activity, page) = cameraPage()
        refusePrompt(activity)
        assertFalse(page.binding.camera.isOpened)
        val torch = page.requireView().withText(app.getString(R.string.ip_flashlight)).parent as View
        tap(torch)
        assertEquals(Flash.TORCH, page.binding.camera.flash)
        tap(torch)
        assertEquals(Flash.OFF, page.binding.camera.flash)
        // an ordinary refusal of the storage permission (the system would ask again)
        page.storagePermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        tap(page.requireView().withText(app.getString(R.string.ip_album)))
        refusePrompt(activity)
        assertTrue(ShadowToast.showedToast("请先授予存储权限"))
    }
}
