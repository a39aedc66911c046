/*
 * Robolectric tests for the collage page. open() passes one solid 100x100 picture per colour to
 * EditPuzzleLauncher and follows to EditPuzzleFragment. chooseLayout() taps an entry in the layout
 * list, and the slider test sends touches to the height seek bar. save() waits for the app-album
 * row of type 2 and decodes the file, so colours can be sampled at dp positions on the 360 x 540
 * dp canvas. With saveStatus true the collage goes to MediaStore with no row. With a single
 * picture the page asks for a second.
 */
package com.image.processing.module.image_splicing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.image.processing.EditPuzzleLauncher
import com.image.processing.R
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.followPage
import com.image.processing.hostActivity
import com.image.processing.picked
import com.image.processing.pickedImage
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText

/** A collage of 2 to 9 picked pictures in a chosen layout, the height slider, save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditPuzzleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so density is read from the current resources each time.
     */
    private val dp get() = app.resources.displayMetrics.density

    @After
    fun tearDown() = stopApp()

    private fun open(saveStatus: Boolean, vararg colors: Int): EditPuzzleFragment {
        val host = hostActivity()
        // Each colour becomes one 100x100 picked picture, spread into the vararg call.
        EditPuzzleLauncher(host, saveStatus)(picked(*colors.map { pickedImage(100, 100, it) }.toTypedArray()))
        return followPage<EditPuzzleFragment>(host).second
    }

    private fun chooseLayout(page: EditPuzzleFragment, index: Int) {
        // The 2000 px width gives every layout entry a view holder.
        val layouts = page.binding.recycleViewType02.apply { measure(0, 0); layout(0, 0, 2000, 100) }
        tap(layouts.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    /** Saves into the app album and returns the saved collage. */
    private fun save(page: EditPuzzleFragment): Bitmap {
        tap(page.requireView().withText(app.getString(R.string.ip_save)))
        // The row appears only after the asynchronous save finishes.
        idleUntil { LitePal.findAll(ImageProcessingHistoryTable::class.java).isNotEmpty() }
        val row = LitePal.findAll(ImageProcessingHistoryTable::class.java).single()
        assertEquals(2, row.photoType)
        assertEquals("图片数据已保存到当前app相册中", ShadowToast.getTextOfLatestToast())
        return BitmapFactory.decodeFile(row.filePath)
    }

    /** The colour at (x, y) dp of the collage's 360 x 540 dp canvas. */
    private fun Bitmap.at(x: Int, y: Int) = getPixel((x * dp).toInt(), (y * dp).toInt())

    @Test
    fun twoPicturesSideBySide() {
        val page = open(false, Color.RED, Color.BLUE)
        // The page opens on the type chosen for two pictures, named "2张".
        assertEquals(listOf("2张"), listOf(page.viewModel.typeGroups.list[page.viewModel.selectedTypeId.value!!].name))
        chooseLayout(page, 1)
        val collage = save(page)
        // 360 x 540 dp converted to pixels at the test density.
        assertEquals((360 * dp).toInt() to (540 * dp).toInt(), collage.width to collage.height)
        // Layout 1 splits the width: x 90 dp is the centre of the left half and x 270 dp the
        // centre of the right half, both at mid-height 270 dp.
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(collage.at(90, 270), collage.at(270, 270)))
    }

    @Test
    fun fourPicturesInAGrid() {
        val page = open(false, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)
        chooseLayout(page, 2)
        val collage = save(page)
        // Layout 2 is a 2x2 grid in pick order. The samples are the quarter centres at x 90 or 270
        // dp and y 135 or 405 dp.
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW),
            listOf(collage.at(90, 135), collage.at(270, 135), collage.at(90, 405), collage.at(270, 405)))
    }

    @Test
    fun theSliderSetsTheCellHeights() {
        val page = open(false, Color.RED, Color.BLUE)
        val bar = page.binding.seekBar
        // Drawing first needs a laid-out bar, since createBitmap throws for a zero size.
        bar.draw(Canvas(Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)))
        // The thumb is 24 dp rounded to whole pixels. The x and y values below are worked out from
        // it, so the press lands on the left thumb and the move ends halfway along the track.
        val thumb = (24 * dp + 0.5f).toInt()
        val startX = 20f + thumb / 2
        val y = (bar.height - 10 - thumb / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        // the left thumb to the middle: the range 50..100 gives the top picture 3/4 of the height
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to startX, MotionEvent.ACTION_MOVE to startX + (bar.width - 40 - thumb) / 2f, MotionEvent.ACTION_UP to 0f))
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        // The slider's effect shows in the model: the first cell's third corner reaches y 405 =
        // 540 * 3/4.
        idleUntil { page.viewModel.currentPuzzle.value!!.coordinates!![0].coordinates!![2].y == 405f }
        val collage = save(page)
        // At x 180 dp, y 10 and y 395 fall inside the taller top picture, and y 415 falls just
        // past its 405 dp edge.
        assertEquals(listOf(Color.RED, Color.RED, Color.BLUE), listOf(collage.at(180, 10), collage.at(180, 395), collage.at(180, 415)))
    }

    @Test
    fun aTypeChosenAfterTheScreenTurnsIsShown() {
        val host = hostActivity()
        EditPuzzleLauncher(host, false)(picked(pickedImage(100, 100, Color.RED), pickedImage(100, 100, Color.BLUE)))
        // The page activity is built from the intent the launcher started, and then recreated as a
        // screen turn would do.
        val screen = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        screen.recreate()
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<EditPuzzleFragment>().single()
        // After recreation, the type list must be laid out again before it can be tapped.
        val types = page.binding.recycleViewType01.apply { measure(0, 0); layout(0, 0, 2000, 100) }
        // the "2张" type again, which the page opened on
        tap(types.findViewHolderForAdapterPosition(2)!!.itemView)
        chooseLayout(page, 1)
        // The type and layout chosen after recreation still place red left and blue right.
        assertEquals(listOf(Color.RED, Color.BLUE), save(page).let { listOf(it.at(90, 270), it.at(270, 270)) })
    }

    @Test
    fun onePictureAsksForASecond() {
        val page = open(false, Color.RED)
        // With one picture, the hint asking for a second is shown and the layout list is hidden.
        assertTrue(page.requireView().withText(app.getString(R.string.ip_puzzle_needs_two)).isShown)
        assertFalse(page.binding.recycleViewType02.isShown)
    }

    @Test
    fun saveToGalleryWhenSaveStatusIsSet() {
        // Three pictures with saveStatus true save straight to MediaStore, with no layout chosen
        // first.
        val page = open(true, Color.RED, Color.BLUE, Color.GREEN)
        tap(page.requireView().withText(app.getString(R.string.ip_save)))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存至手机相册,请前往查看", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
        assertTrue(LitePal.findAll(ImageProcessingHistoryTable::class.java).isEmpty())
    }
}
