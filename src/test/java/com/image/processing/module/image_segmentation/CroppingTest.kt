/*
 * Robolectric tests for CroppingFragment's crop box, rotate buttons and three save paths. Two
 * tests reach the page through the grid split's crop tab, and one through the picker's crop
 * handler. Touches go straight to CropImageView.onTouchEvent, and a frame is drawn before cropRect
 * is read. saveStatus false stores the crop in the app album with a history row of type 1.
 * saveStatus true inserts it into MediaStore and adds no row. The picker path instead finishes
 * with a result intent.
 */
package com.image.processing.module.image_segmentation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import com.image.processing.PartitionLauncher
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.decodeSize
import com.image.processing.followPage
import com.image.processing.hostActivity
import com.image.processing.openPage
import com.image.processing.picked
import com.image.processing.pickedImage
import com.image.processing.util.cropping.CropImageView
import com.quaravia.aicameraxiuxiu.R
import crop.RequestCropHandler
import app.picture.PictureRequest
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

/** The crop box over the picture, rotation, and the three ways a crop is saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CroppingTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** The crop page reached through the grid split's crop tab. */
    private fun cropPage(saveStatus: Boolean): CroppingFragment {
        val host = hostActivity()
        // pickedImage() with no arguments gives the 400x300 picture that the split tests describe.
        PartitionLauncher(host, saveStatus)(picked(pickedImage()))
        val (activity, partition) = followPage<PartitionFragment>(host)
        tap(partition.requireView().withText(app.getString(R.string.ip_crop)))
        // Draws one frame before the page is returned, so cropRect is read only after a draw.
        return followPage<CroppingFragment>(activity).second.also { shown(it.binding.cropimage) }
    }

    /** A frame of the crop view, as the screen draws it. */
    private fun shown(view: CropImageView) = view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

    /**
     * Down time is 0 and meta state is 0. The event goes to onTouchEvent directly, skipping the
     * parent's dispatch.
     */
    private fun touch(view: CropImageView, action: Int, x: Int, y: Int) =
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x.toFloat(), y.toFloat(), 0))

    /**
     * save() waits for a toast or for the activity to finish, because the picker path ends the
     * activity without a toast.
     */
    private fun save(page: CroppingFragment) {
        tap(page.requireView().withText(app.getString(R.string.ip_save)))
        idleUntil { ShadowToast.getTextOfLatestToast() != null || page.requireActivity().isFinishing }
    }

    @Test
    fun aNarrowedRotatedCropIsSavedWithSwappedSidesToTheAppAlbum() {
        val page = cropPage(saveStatus = false)
        val view = page.binding.cropimage
        // A copy of the rectangle, so the values from before the drag stay fixed while the view
        // changes cropRect.
        val box = android.graphics.Rect(view.cropRect)
        // drag the bottom-right handle 100 px to the left
        touch(view, MotionEvent.ACTION_DOWN, box.right - 5, box.bottom - 5)
        touch(view, MotionEvent.ACTION_MOVE, box.right - 105, box.bottom - 5)
        touch(view, MotionEvent.ACTION_UP, box.right - 105, box.bottom - 5)
        // Draws another frame so the dragged box is in place before its width is read.
        shown(view)
        assertEquals(box.width() - 100, view.cropRect.width())
        tap(page.requireView().withText(app.getString(R.string.ip_rotate_right)))
        assertEquals(90f, view.rotation)
        save(page)
        assertEquals("图片数据已保存到当前app相册中", ShadowToast.getTextOfLatestToast())
        val row = LitePal.findAll(ImageProcessingHistoryTable::class.java).single()
        assertEquals(1, row.photoType)
        // After a quarter turn the sides swap. A box of w x h narrowed to w-100 is saved as h wide
        // and w-100 high.
        assertEquals(box.height() to box.width() - 100, decodeSize(row.filePath))
        // the page is back to the picture as it was opened
        assertEquals(0f, view.rotation)
    }

    @Test
    fun saveToGalleryInsertsTheCropIntoThePicturesFolder() {
        val page = cropPage(saveStatus = true)
        tap(page.requireView().withText(app.getString(R.string.ip_rotate_left)))
        assertEquals(-90f, page.binding.cropimage.rotation)
        save(page)
        assertEquals("已保存至手机相册,请前往查看", ShadowToast.getTextOfLatestToast())
        // The crop goes through the content resolver into MediaStore's external images, and no
        // history row is written.
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }

    @Test
    fun thePickersCropStepReturnsTheCroppedFile() {
        val host = hostActivity()
        // The host's only fragment is the picker, which the crop handler needs as its caller.
        val picker = host.supportFragmentManager.fragments.single()
        // The source is the picked file and the output URI is Uri.EMPTY, with an empty list and
        // request code 69. The handler starts the crop page for a result.
        RequestCropHandler(PictureRequest()).onStartCrop(picker, Uri.fromFile(File(pickedImage())), Uri.EMPTY, arrayListOf(), 69)
        val started = shadowOf(host).nextStartedActivityForResult
        // The crop page is built from the intent the handler started.
        val (activity, page) = openPage<CroppingFragment>(started.intent)
        shown(page.binding.cropimage)
        save(page)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val path = result.getStringExtra("img_path")!!
        // The img_path extra and the EXTRA_OUTPUT URI point at the same file.
        assertEquals(Uri.fromFile(File(path)), result.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        val box = page.binding.cropimage.cropRect
        // Without rotation, the saved file has the crop box's width and height.
        assertEquals(box.width() to box.height(), decodeSize(path))
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }

    @Test
    fun aFailedSaveSaysSo() {
        val page = cropPage(saveStatus = false)
        // Replacing the Pictures folder with a plain file makes writing under it fail.
        File(app.filesDir, "Pictures").apply { deleteRecursively(); writeText("not a folder") }
        save(page)
        assertEquals("保存失败，请检查手机空间是否充足", ShadowToast.getTextOfLatestToast())
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }
}
