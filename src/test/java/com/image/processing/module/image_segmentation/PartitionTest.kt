/*
 * Robolectric tests for the grid split. preview() picks a 400x300 picture, taps a mode label and
 * then next. Next finishes the mode page and opens PartitionPreviewFragment, whose resultBitmaps
 * holds the pieces. Saving writes every piece: with saveStatus false, into the app album with
 * history rows of type 0; with saveStatus true, into MediaStore with no rows. A failed write shows
 * the failure toast and writes no rows.
 */
package com.image.processing.module.image_segmentation

import android.graphics.Bitmap
import android.provider.MediaStore
import com.image.processing.PartitionLauncher
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.decodeSize
import com.image.processing.followPage
import com.image.processing.hostActivity
import com.image.processing.picked
import com.image.processing.pickedImage
import com.quaravia.aicameraxiuxiu.R
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** A grid split of the picked picture, its preview, and "Save(n)" writing every piece. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartitionTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** Picks a 400x300 picture, chooses [mode] and goes on to the preview. */
    private fun preview(mode: String, saveStatus: Boolean): Pair<FragmentContainerActivity, PartitionPreviewFragment> {
        val host = hostActivity()
        // pickedImage() with no arguments is the 400x300 picture.
        PartitionLauncher(host, saveStatus)(picked(pickedImage()))
        val (activity, page) = followPage<PartitionFragment>(host)
        tap(page.requireView().withText(mode))
        tap(page.requireView().withText(app.getString(R.string.ip_next)))
        // Next ends the mode page before the preview page opens.
        assertTrue(activity.isFinishing)
        // followPage takes the page type from the declared return type.
        return followPage(activity)
    }

    private fun save(page: PartitionPreviewFragment) = tap(page.binding.saveBtn)

    @Test
    fun aTwoByTwoSplitSavesFourPiecesToTheAppAlbum() {
        val (_, page) = preview("2x2", saveStatus = false)
        // The save button's label carries the piece count.
        assertEquals("保存(4)", page.binding.saveBtn.text.toString())
        assertEquals(4, page.binding.banner.viewPager2.adapter!!.itemCount)
        save(page)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片数据已保存到当前app相册中", ShadowToast.getTextOfLatestToast())
        val rows = LitePal.findAll(ImageProcessingHistoryTable::class.java)
        assertEquals(listOf(0, 0, 0, 0), rows.map { it.photoType })
        assertEquals(4, rows.map { it.filePath }.toSet().size)
        // A 400x300 picture split 2x2 gives four 200x150 pieces, each stored at its own path.
        rows.forEach { assertEquals(200 to 150, decodeSize(it.filePath)) }
    }

    @Test
    fun eachModeGivesItsGrid() {
        // The first number is columns and the second is rows. So 1x2 gives 400/2 = 200 wide by 300
        // high, and 2x1 gives 400 by 300/2 = 150. 3x3 gives 400/3 = 133 and 300/3 = 100, with
        // integer division dropping the remainder.
        val shapes = mapOf("1x2" to listOf(200 to 300), "2x1" to listOf(400 to 150), "3x3" to listOf(133 to 100))
        for ((mode, sizes) in shapes) {
            val (_, page) = preview(mode, saveStatus = false)
            // Each pass opens a fresh host and preview, so pieces come only from the current mode.
            val pieces: List<Bitmap> = page.viewModel.resultBitmaps.value!!
            assertEquals(if (mode == "3x3") 9 else 2, pieces.size)
            // Every piece in one split has the same size.
            assertEquals(sizes.single(), pieces.map { it.width to it.height }.distinct().single())
        }
    }

    @Test
    fun saveToGalleryInsertsEveryPieceIntoThePicturesFolder() {
        val (_, page) = preview("1x2", saveStatus = true)
        save(page)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存至手机相册,请前往查看", ShadowToast.getTextOfLatestToast())
        val inserted = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        // A 1x2 split makes exactly two MediaStore inserts.
        assertEquals(2, inserted.size)
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }

    @Test
    fun aFailedSaveSaysSo() {
        val (_, page) = preview("2x1", saveStatus = false)
        // Replacing the Pictures folder with a plain file makes writing every piece fail.
        File(app.filesDir, "Pictures").apply { deleteRecursively(); writeText("not a folder") }
        save(page)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存失败，请检查手机空间是否充足", ShadowToast.getTextOfLatestToast())
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }
}
