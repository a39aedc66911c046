/*
 * Exercises the home tab's photo album and the one-day photo viewer under Robolectric. Each photo
 * is a small PNG file plus a LitePal row made by photo(). Rows group by zeroTimestamp, so dayOne
 * and dayTwo make two groups. The album is reached through HomeTabActivity and waits for
 * loadedData, while viewer() starts the viewer directly with the day and position extras. rows()
 * and cells() lay out the outer and inner RecyclerViews so view holders exist before they are
 * looked up.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.find
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** Photo album on the home tab, photo viewer. */
@RunWith(RobolectricTestRunner::class)
class PhotoAlbumTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds: 86_400_000.
     */
    private val day = 24 * 3600_000L
    /**
     * Rounded down to a whole day: 1_700_000_000_000 / 86_400_000 truncates to 19675, giving
     * 1_699_920_000_000.
     */
    private val dayOne = 1_700_000_000_000L / day * day
    /**
     * One day later, so its group is the newer of the two and lists first.
     */
    private val dayTwo = dayOne + day

    @After
    fun tearDown() = stopApp()

    /** A saved photo: a file in the app's pictures and its row. */
    private fun photo(zeroTimestamp: Long, offset: Long): PhotoAlbumItem {
        // The name combines the group and the offset, so each (zeroTimestamp, offset) pair gets
        // its own file.
        val file = File(app.filesDir, "Pictures/$zeroTimestamp-$offset.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // timestamp is the group start plus offset, e.g. dayOne + 2; save() stores the row before
        // any page loads it.
        return PhotoAlbumItem(timestamp = zeroTimestamp + offset, zeroTimestamp = zeroTimestamp, photoUrl = file.path).apply { save() }
    }

    private fun albumPage(): PhotoAlbumListFragment {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val page = home.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
        // The album loads off the main thread; the page is usable only once loadedData has a
        // value.
        idleUntil { page.viewModel.loadedData.value != null }
        return page
    }

    private fun rows(page: PhotoAlbumListFragment): RecyclerView =
        page.binding.root.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 320, 4000) }

    private fun cells(row: View): RecyclerView =
        row.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 320, 1000) }

    @Test
    fun photosAreGroupedByDayNewestFirstInThreeColumns() {
        photo(dayOne, 1); photo(dayOne, 2)
        photo(dayTwo, 1); photo(dayTwo, 2); photo(dayTwo, 3); photo(dayTwo, 4)
        val page = albumPage()
        val list = rows(page)
        // Six photos over two days give two rows, ordered newest day first.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf(dayTwo, dayOne), page.viewModel.dataList.map { it.zeroTimestamp })
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The dayTwo row holds its four photos in a three-column grid.
        assertEquals(4, cells(newest).adapter!!.itemCount)
        assertEquals(3, (cells(newest).layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        // With photos present, the empty or loading state container stays hidden.
        assertFalse(page.binding.root.findViewById<View>(R.id.appPageStateContainer).isShown)
    }

    @Test
    fun withoutPhotosTheEmptyStateShows() {
        val page = albumPage()
        assertTrue(page.binding.root.findViewById<View>(R.id.empty_button).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureSavedToTheAppAlbumIsListedWhenHomeComesBack() {
        // The controller is kept so the activity's lifecycle can be driven by hand below.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        val page = home.get().supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
        idleUntil { page.viewModel.loadedData.value != null }
        assertTrue(page.viewModel.dataList.isEmpty())
        // Home is stopped before the save so that returning to it is what must pick up the new
        // photo.
        home.pause().stop()
        val shot = File(app.cacheDir, "shot.png")
        shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The filter page is opened directly with the picture path in "img_url".
        val intent = Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT_CLASS, FilterListFragment::class.java.name)
            .putExtra("img_url", shot.path)
        val filters = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        tap(filters.supportFragmentManager.fragments.single().requireView().withText(app.getString(R.string.ai_save_album)))
        // Saving finishes asynchronously; its toast marks completion.
        idleUntil { ShadowToast.getTextOfLatestToast() == "已成功保存至当前APP相册" }
        filters.finish()
        // Restarting and resuming home must requery the album; the row appears only after that
        // reload.
        home.restart().resume()
        idleUntil { rows(page).adapter!!.itemCount == 1 }
        assertEquals(1, rows(page).adapter!!.itemCount)
        assertFalse(page.binding.root.findViewById<View>(R.id.appPageStateContainer).isShown)
    }

    @Test
    fun manageSelectAndDeleteRemovesTheFilesAndRows() {
        val kept = photo(dayOne, 1)
        val gone = photo(dayTwo, 1)
        // a row whose file was already removed from storage goes as well
        photo(dayTwo, 2).also { File(it.photoUrl).delete() }
        val page = albumPage()
        val root = page.binding.root
        tap(root.withText("管理"))
        val newestRow = rows(page).findViewHolderForAdapterPosition(0)!!.itemView
        // The newest row is dayTwo, holding the deletable photo and the file-less one; tapping
        // both in manage mode selects them.
        tap(cells(newestRow).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(cells(newestRow).findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(page.viewModel.dataList[0].itemList!!.all { it.select.get() })
        tap(root.withText(app.getString(R.string.home_delete)))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { rows(page).adapter!!.itemCount == 1 }
        assertFalse(File(gone.photoUrl).exists())
        assertTrue(File(kept.photoUrl).exists())
        // Only the dayOne row remains in the database, including after the file-less row was
        // removed.
        assertEquals(listOf(kept.photoUrl), LitePal.findAll(PhotoAlbumItem::class.java).map { it.photoUrl })
    }

    @Test
    fun aTapOutsideManageModeOpensThatDaysViewer() {
        photo(dayOne, 1); photo(dayOne, 2)
        val page = albumPage()
        val row = rows(page).findViewHolderForAdapterPosition(0)!!.itemView
        // Outside manage mode, a tap on the second cell of the only row opens the viewer at that
        // index.
        tap(cells(row).findViewHolderForAdapterPosition(1)!!.itemView)
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(PhotoFlowFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        // The viewer gets the group's zeroTimestamp and the tapped cell's position; 0 and -1 as
        // defaults make a missing extra fail the check.
        assertEquals(dayOne, intent.getLongExtra("photo_album_timestamp", 0))
        assertEquals(1, intent.getIntExtra("position", -1))
    }

    private fun viewer(position: Int): Pair<FragmentContainerActivity, PhotoFlowFragment> {
        val intent = Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT_CLASS, PhotoFlowFragment::class.java.name)
            .putExtra("photo_album_timestamp", dayOne).putExtra("position", position)
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.single() as PhotoFlowFragment
    }

    @Test
    fun viewerSharesTheShownPhotoThroughTheFileProvider() {
        photo(dayOne, 1); val second = photo(dayOne, 2)
        // Opened at position 1, the pager shows the second of the day's two photos.
        val (activity, page) = viewer(1)
        assertEquals(2, page.binding.viewPager2.adapter!!.itemCount)
        assertEquals(1, page.binding.viewPager2.currentItem)
        tap(page.requireView().withText(app.getString(R.string.ai_share)))
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // Sharing goes through a content URI whose authority is the package name, pointing at the
        // shown photo's file.
        assertEquals(app.packageName, uri.authority)
        assertTrue(uri.path!!.endsWith(File(second.photoUrl).name))
    }

    @Test
    fun viewerDeleteRemovesFileAndRowThenCloses() {
        val first = photo(dayOne, 1); photo(dayOne, 2)
        val (activity, page) = viewer(0)
        tap(page.requireView().withText(app.getString(R.string.home_delete)))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // After a confirmed delete the viewer finishes itself; the other photo's row remains.
        idleUntil { activity.isFinishing }
        assertFalse(File(first.photoUrl).exists())
        assertEquals(1, LitePal.findAll(PhotoAlbumItem::class.java).size)
    }

    @Test
    fun viewerSavesThePhotoToTheGallery() {
        photo(dayOne, 1)
        val (_, page) = viewer(0)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(page.requireView().withText(app.getString(R.string.ai_save_gallery)))
        // Saved copies land in a DCIM folder named after the app.
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name))
        idleUntil { gallery.listFiles()?.isNotEmpty() == true }
    }

    @Test
    fun viewerSaysWhenThePhotoCouldNotBeSaved() {
        val gone = photo(dayOne, 1)
        val (_, page) = viewer(0)
        // The file is removed after the viewer opened, so the page still shows the item but the
        // save has nothing to copy.
        File(gone.photoUrl).delete()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(page.requireView().withText(app.getString(R.string.ai_save_gallery)))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存失败，请检查手机空间是否充足", ShadowToast.getTextOfLatestToast())
    }
}
