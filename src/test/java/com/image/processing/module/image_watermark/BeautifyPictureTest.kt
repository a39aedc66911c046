/*
 * Robolectric tests for the decorate page. Each test starts its own ResourceServer, and @Before
 * writes its base URL into the app_config preferences before any page opens. open() shows
 * BeautifyPictureFragment on a white picture and waits for it to load. The tests drive the text
 * sheet, brush panel, photo picker and decal pager, then inspect picture(), which renders
 * stickContainer through captureView, or the saved file. Saves go to the app album with a history
 * row of type 3, or to MediaStore when saveStatus is set.
 */
package com.image.processing.module.image_watermark

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.image.processing.BeautifyPictureLauncher
import com.image.processing.R
import com.image.processing.allowPickerToOpen
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.followPage
import com.image.processing.hostActivity
import com.image.processing.module.image_watermark.decal.DecalListFragment
import com.image.processing.pickInPicker
import com.image.processing.picked
import com.image.processing.pickedImage
import com.luck.picture.lib.config.SelectorProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import resourceserver.ResourceServer
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText

/** Text stickers, the tiled text watermark, drawing and erasing, photo stickers, decals from the resource server, save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautifyPictureTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 creates a new instance for each test method, so every test starts with its own fresh
     * server.
     */
    private val server = ResourceServer().start()

    @Before
    fun pointAtTheResourceServer() =
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("resource_base_url", server.baseUrl).commit().let {}

    @After
    fun tearDown() {
        // The server is stopped before the app, so no request is still being served when the app
        // is torn down.
        server.stop()
        stopApp()
    }

    /** The page opened on a plain white picture, shown once its picture has loaded. */
    private fun open(saveStatus: Boolean = false): BeautifyPictureFragment {
        val host = hostActivity()
        BeautifyPictureLauncher(host, saveStatus)(picked(pickedImage(color = Color.WHITE)))
        val page = followPage<BeautifyPictureFragment>(host).second
        // The picture is set on imageView2 asynchronously, so a page with no drawable has nothing
        // to capture yet.
        idleUntil { page.binding.imageView2.drawable != null }
        return page
    }

    /**
     * Finds the view showing the string resource's text under this view and taps it.
     */
    private fun View.tapText(id: Int) = tap(withText(app.getString(id)))

    /** What the page would save now. */
    private fun picture(page: BeautifyPictureFragment): Bitmap = page.viewModel.captureView(page.binding.stickContainer)

    /**
     * Reads every pixel row by row into one array and keeps the distinct colours. An unmarked
     * white picture gives exactly {WHITE}.
     */
    private fun Bitmap.colors(): Set<Int> = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toSet()

    /**
     * True when any pixel in the half-open box [left, right) x [top, bottom) passes test.
     */
    private fun Bitmap.hasColorIn(left: Int, top: Int, right: Int, bottom: Int, test: (Int) -> Boolean) =
        (left until right).any { x -> (top until bottom).any { y -> test(getPixel(x, y)) } }

    private fun textSheet(page: BeautifyPictureFragment): View {
        page.requireView().tapText(R.string.ip_text)
        // The text sheet is a DialogFragment tagged CommonBottomDialog in the page's child
        // fragments. requireView() throws if the sheet has not been created yet.
        return (page.childFragmentManager.findFragmentByTag("CommonBottomDialog") as DialogFragment).requireView()
    }

    @Test
    fun aTextStickerIsOnTheSavedPicture() {
        val page = open()
        val sheet = textSheet(page)
        sheet.findViewById<EditText>(R.id.input_text).setText("水印")
        tap(sheet.findViewById(R.id.input_add))
        // Adding text sets the text size to 15.
        assertEquals(15f, page.viewModel.textSize.value)
        sheet.tapText(R.string.ip_finish)
        page.requireView().tapText(R.string.ip_save)
        idleUntil { LitePal.findAll(ImageProcessingHistoryTable::class.java).isNotEmpty() }
        val row = LitePal.findAll(ImageProcessingHistoryTable::class.java).single()
        assertEquals(3, row.photoType)
        val saved = BitmapFactory.decodeFile(row.filePath)
        // The saved file is as wide as the current capture of the container.
        assertEquals(picture(page).width, saved.width)
        // dark text in the middle of the white picture
        assertTrue(saved.hasColorIn(saved.width / 4, saved.height / 4, saved.width * 3 / 4, saved.height * 3 / 4) { Color.red(it) < 100 })
        assertEquals("图片数据已保存到当前app相册中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun boldAndItalicGoOffOnTheSecondTap() {
        val sheet = textSheet(open())
        val preview = sheet.findViewById<TextView>(R.id.preview_text)
        // The bold toggle and the italic toggle are each checked: one tap changes the preview
        // style, and a second tap brings it back to NORMAL.
        for (toggle in listOf(R.id.overstriking, R.id.incline)) {
            tap(sheet.findViewById(toggle))
            assertTrue(preview.typeface.style != Typeface.NORMAL)
            tap(sheet.findViewById(toggle))
            assertEquals(Typeface.NORMAL, preview.typeface.style)
        }
    }

    @Test
    fun theTiledWatermarkCoversThePictureUntilSwitchedOff() {
        val page = open()
        val sheet = textSheet(page)
        sheet.findViewById<EditText>(R.id.input_text).setText("AI")
        // Switching tiling on draws the text over the whole picture, so each of the four quarters
        // has a non-white pixel.
        tap(sheet.findViewById(R.id.tiled_ic))
        val tiled = picture(page)
        val (w, h) = tiled.width to tiled.height
        for ((x, y) in listOf(0 to 0, w / 2 to 0, 0 to h / 2, w / 2 to h / 2))
            assertTrue(tiled.hasColorIn(x, y, x + w / 2, y + h / 2) { it != Color.WHITE })
        tap(sheet.findViewById(R.id.tiled_ic))
        // Switching it off removes every mark, leaving only white.
        assertEquals(setOf(Color.WHITE), picture(page).colors())
    }

    /**
     * Sends DOWN, then a MOVE every 10 px until x reaches toX, then UP at the last x. For example,
     * fromX 20 and toX 45 move to 30, 40 and 50, so the stroke can run up to 10 px past toX.
     */
    private fun stroke(board: View, fromX: Float, toX: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0))
        var x = fromX
        while (x < toX) { x += 10f; board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0)) }
        board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aBrushStrokeInTheChosenColourAndSizeThenTheEraserTakesItOff() {
        val page = open()
        page.requireView().tapText(R.string.ip_brush)
        val panel = page.binding.dialogShowLinePanel
        assertTrue(panel.root.isShown && page.binding.drawBoardView.isShown)
        val colours = panel.mListHorizontal.apply { measure(0, 0); layout(0, 0, 1000, 100) }
        // Swatch 2 is expected to draw the colour #FFFF3B30.
        tap(colours.findViewHolderForAdapterPosition(2)!!.itemView)
        panel.sbSize.progress = 30
        val board = page.binding.drawBoardView
        val y = board.height / 2f
        stroke(board, board.width * 0.2f, board.width * 0.8f, y)
        val red = Color.parseColor("#FFFF3B30")
        val drawn = picture(page)
        // Checks a single pixel at the board centre, 14 px above the stroke's line. At size 30 the
        // stroke must be thick enough to reach it.
        assertTrue(drawn.hasColorIn(board.width / 2, y.toInt() - 14, board.width / 2 + 1, y.toInt() - 13) { it == red })
        tap(panel.btnRubber)
        // Switching to the eraser resets the size to 10.
        assertEquals(10, panel.sbSize.progress)
        panel.sbSize.progress = 40
        // A wider eraser stroke at size 40 covers the whole red line and leaves only white.
        stroke(board, board.width * 0.1f, board.width * 0.9f, y)
        assertEquals(setOf(Color.WHITE), picture(page).colors())
    }

    @Test
    fun pickedPhotosBecomeStickers() {
        // Write permission is granted before the page opens, so the picker opens without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = open()
        allowPickerToOpen()
        page.requireView().tapText(R.string.ip_add_picture)
        // The picker is configured to allow up to 9 pictures.
        assertEquals(9, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        pickInPicker(pickedImage(200, 100, Color.RED), pickedImage(50, 50, Color.BLUE))
        val colours = picture(page).colors()
        // Both picked pictures appear in the capture as stickers.
        assertTrue(Color.RED in colours && Color.BLUE in colours)
    }

    private fun decalPages(page: BeautifyPictureFragment): ViewPager {
        page.requireView().tapText(R.string.ip_decal)
        val pager = page.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertTrue(pager.isShown)
        return pager
    }

    @Test
    fun decalsComeFromTheResourceServerAndATapAddsOne() {
        val page = open()
        val pager = decalPages(page)
        // The adapter is set only after the category list comes back from the server.
        idleUntil { pager.adapter != null }
        // The two tab titles are the categories the server returns.
        assertEquals(listOf("可爱", "节日"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        assertTrue(server.requests.any { it.startsWith("/resourceManage/app/resource_level/first?type=RESOURCE_POOL") })
        assertTrue("/resourceManage/app/resource_level/seconds?typeId=1" in server.requests)
        val list = pager.findViewById<RecyclerView>(R.id.recyclerView)
        // Searches the child fragments of every fragment in the activity, since the decal list is
        // nested inside the pager.
        val decals = page.requireActivity().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DecalListFragment>().first()
        // The first decal page's items load from the server asynchronously.
        idleUntil { decals.adapter.itemCount == 2 }
        // The list needs a layout pass before its first item can be tapped.
        list.measure(0, 0); list.layout(0, 0, 400, 400)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // A tapped decal is downloaded, and its red shows up in the capture once it has loaded.
        idleUntil { Color.RED in picture(page).colors() }
        assertTrue("/res/111.png" in server.requests)
    }

    @Test
    fun withTheServerUnreachableTheDecalPanelStaysEmptyAndThePageWorks() {
        // Stopping the server before the page opens makes every resource request fail.
        server.stop()
        val page = open(saveStatus = true)
        val pager = decalPages(page)
        // There is no condition to wait on, so the main looper is idled 50 times with 20 ms
        // sleeps, about one second, to give failing requests time to finish.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertNull(pager.adapter)
        page.requireView().tapText(R.string.ip_save)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // Saving to the phone gallery still works with the decal panel empty.
        assertEquals("已保存至手机相册,请前往查看", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }
}
