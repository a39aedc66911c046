/*
 * Exercises the filter list page against a BeautifyServer. Each test starts that server and points
 * the app at it through the app_config "beautify_host" preference. filters() writes a picture and
 * opens the page in a FragmentContainerActivity with the path in "img_url", then waits until the
 * view model has loaded its list. Tapping a row sends a filter request, which the server records
 * in server.filters. The tests check the shown bitmap, the media store, the LitePal album table
 * and the toasts. CheckLoginAndVip's flags are global, so they are reset after each test along
 * with the server.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import beautify.BeautifyServer
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** Filters through the beautify web API (the local stand-in): free and paid filters, saving, errors. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterListTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance, closed in tearDown.
     */
    private val server = BeautifyServer()

    @Before
    fun pointAtTheServer() {
        // commit writes synchronously, so the host is stored before the page reads it.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("beautify_host", server.url).commit()
    }

    @After
    fun tearDown() {
        // These flags live outside the test instance and would leak into later tests if not
        // cleared.
        CheckLoginAndVip.isLogin = false
        CheckLoginAndVip.isVip = false
        server.close()
        stopApp()
    }

    /** The filter list for a red picture taken by the camera (or for [picture]). */
    private fun filters(picture: File = redPicture()): Pair<FragmentContainerActivity, FilterListFragment> {
        val intent = Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT_CLASS, FilterListFragment::class.java.name)
            .putExtra("img_url", picture.path)
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as FilterListFragment
        // Rows can only be tapped once the view model has published its list.
        idleUntil { page.viewModel.loadedData.value != null }
        return activity to page
    }

    /**
     * A 40×30 solid red JPEG at filesDir/Pictures/1.jpg, the folder the camera page saves into.
     */
    private fun redPicture() = File(app.filesDir, "Pictures/1.jpg").apply {
        // In a fresh test the Pictures folder does not exist yet.
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun tapFilter(page: FilterListFragment, position: Int) {
        // The RecyclerView is never laid out by a window here, so it is measured and laid out by
        // hand; otherwise findViewHolderForAdapterPosition returns null.
        val list = page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 4000, 300) }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Null until a filter result has been set on the preview image.
     */
    private fun shown(page: FilterListFragment): Bitmap? = (page.binding.testImg.drawable as BitmapDrawable?)?.bitmap

    /** Red made black and white: about 0.299 × 255 on each channel. */
    private fun assertGrey(pixel: Int) = assertTrue(Integer.toHexString(pixel), listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)).all { it in 66..86 })

    @Test
    fun aFreeFilterIsAppliedShownAndSavedToGalleryAndAlbum() {
        val (_, page) = filters()
        tapFilter(page, 0)
        // The filter request runs asynchronously, so the test waits for the preview.
        idleUntil { shown(page) != null }
        // Row 0 sent exactly one request, named "black_white".
        assertEquals(listOf("black_white"), server.filters)
        assertGrey(shown(page)!!.let { it.getPixel(it.width / 2, it.height / 2) })

        // the gallery: a published media-store entry under DCIM/<app name> holding the grey picture
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Saving to the gallery needs the storage permissions granted just before.
        tap(page.requireView().withText(app.getString(R.string.ai_save_gallery)))
        val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // The query selects by RELATIVE_PATH and reads back the row's id and IS_PENDING.
        app.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.IS_PENDING), "${MediaStore.Images.Media.RELATIVE_PATH} = ?", arrayOf("DCIM/" + app.getString(R.string.app_name)), null)!!.use {
            assertTrue(it.moveToFirst())
            // IS_PENDING 0 means the entry was published, not left half-written.
            assertEquals(0, it.getInt(1))
            // The stored bytes are read back through the entry's content URI, not from a file
            // path.
            val picture = app.contentResolver.openInputStream(ContentUris.withAppendedId(images, it.getLong(0)))!!.use { stream -> BitmapFactory.decodeStream(stream) }
            assertGrey(picture.getPixel(picture.width / 2, picture.height / 2))
        }
        // The expected toast text after a gallery save.
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast())

        tap(page.requireView().withText(app.getString(R.string.ai_save_album)))
        // The album save finishes asynchronously into LitePal's PhotoAlbumItem table.
        idleUntil { LitePal.findAll(PhotoAlbumItem::class.java).isNotEmpty() }
        val saved = File(LitePal.findAll(PhotoAlbumItem::class.java).single().photoUrl)
        // Album copies land in filesDir/Pictures beside the camera's pictures.
        assertEquals(File(app.filesDir, "Pictures"), saved.parentFile)
        assertGrey(BitmapFactory.decodeFile(saved.path).let { it.getPixel(it.width / 2, it.height / 2) })
    }

    @Test
    fun aPaidFilterAsksForLoginAndAppliesNothingUntilVip() {
        val (_, page) = filters()
        // Row 3 is a paid filter: without login it only shows the login toast and sends no
        // request.
        tapFilter(page, 3)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertTrue(server.filters.isEmpty())
        assertNull(shown(page))

        // Both flags are needed for the same tap to pass the check.
        CheckLoginAndVip.isLogin = true
        CheckLoginAndVip.isVip = true
        tapFilter(page, 3)
        idleUntil { shown(page) != null }
        // Only "trip" is recorded, which confirms the first tap sent nothing.
        assertEquals(listOf("trip"), server.filters)
    }

    @Test
    fun aServerErrorEndsInTheFailureToast() {
        // not a picture: the app sends no image data and the web API answers 400
        val (_, page) = filters(File(app.filesDir, "broken.jpg").apply { writeText("no picture") })
        // Any free row would do; the failure comes from the picture, not the filter.
        tapFilter(page, 1)
        // The safe call allows for no toast having been shown yet while the test waits.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("失败1:") == true }
        // The server's status code is passed through into the failure text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("400"))
        assertNull(shown(page))
    }
}
