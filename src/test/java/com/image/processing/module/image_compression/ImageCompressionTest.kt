/*
 * Runs ImageCompressionLauncher from a bare host activity with one picked picture and follows the
 * ImageCompressionFragment page it starts. It taps option buttons by their labels, then save, and
 * inspects the LitePal history rows and files that result. GraphicsMode NATIVE makes bitmaps
 * really encode, so file sizes and extensions reflect the chosen quality and format. Saving to the
 * app album adds rows with photoType 4, and saving to the gallery writes into DCIM under the app
 * name without adding a row. A failed save adds no row and leaves the page open.
 */
package com.image.processing.module.image_compression

import android.os.Environment
import com.image.processing.ImageCompressionLauncher
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.followPage
import com.image.processing.hostActivity
import com.image.processing.picked
import com.image.processing.pickedImage
import com.quaravia.aicameraxiuxiu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** The picked picture re-encoded at the chosen quality and format, saved to the app album or the gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressionTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** Compresses the picked picture with the buttons labelled [choices]; returns the history rows made. */
    private fun compress(image: String, saveStatus: Boolean, vararg choices: String): Pair<ImageCompressionFragment, List<ImageProcessingHistoryTable>> {
        // saveStatus is handed to the launcher; false saves into the app album and true into the
        // gallery, as the tests below show.
        val host = hostActivity()
        ImageCompressionLauncher(host, saveStatus)(picked(image))
        val (activity, page) = followPage<ImageCompressionFragment>(host)
        choices.forEach { tap(page.requireView().withText(it)) }
        tap(page.requireView().withText(app.getString(R.string.ip_save)))
        // Unless the latest toast begins with the save-failure text, the save must have finished
        // the activity.
        if (!ShadowToast.getTextOfLatestToast().orEmpty().startsWith("保存失败")) assertTrue(activity.isFinishing)
        // findAll returns every row in the table, so calling compress twice yields the rows of
        // both saves.
        return page to LitePal.findAll(ImageProcessingHistoryTable::class.java)
    }

    @Test
    fun lowerQualityGivesASmallerFileInTheAppAlbum() {
        val image = pickedImage()
        compress(image, false, "30%")
        // Rows come back in save order, so the first is the 30% file and the second the 100% file,
        // and the first must be smaller.
        val (_, rows) = compress(image, false, "100%")
        assertEquals(listOf(4, 4), rows.map { it.photoType })
        val (low, high) = rows.map { File(it.filePath) }
        assertTrue(low.name.endsWith(".jpg"))
        assertTrue(low.length() < high.length())
        assertEquals("图片数据已保存到当前app相册中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theChosenFormatSetsTheFileType() {
        val image = pickedImage()
        compress(image, false, "PNG")
        val (page, rows) = compress(image, false, "WEBP")
        // The page's view model must report lossy WebP support under this runtime.
        assertTrue(page.viewModel.supportsLossyWebp)
        assertEquals(listOf("png", "webp"), rows.map { it.filePath.substringAfterLast('.') })
    }

    @Test
    fun saveToGalleryCopiesIntoTheAppsDcimFolder() {
        compress(pickedImage(), true, "60%")
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name))
        // Copying into the gallery is asynchronous, so the test waits for a non-empty .jpg in that
        // folder.
        idleUntil { gallery.listFiles()?.any { it.name.endsWith(".jpg") && it.length() > 0 } == true }
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }

    @Test
    fun aFailedSaveAddsNoRow() {
        val image = pickedImage()
        // A plain file put where the Pictures folder would be makes the save fail.
        File(app.filesDir, "Pictures").apply { deleteRecursively(); writeText("not a folder") }
        // No option is tapped here, so the page's default quality and format are used.
        val (page, rows) = compress(image, false)
        assertTrue(rows.isEmpty())
        assertEquals("保存失败，请检查手机空间是否充足", ShadowToast.getTextOfLatestToast())
        assertFalse(page.requireActivity().isFinishing)
    }
}
