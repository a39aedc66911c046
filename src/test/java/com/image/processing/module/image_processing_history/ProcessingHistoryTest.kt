/*
 * Robolectric tests for the home screen's history tab. Each test first seeds LitePal rows with
 * real PNG files through saved(), and only then builds the home activity with history(). That
 * order lets the list pages read the rows when they load. list() then moves the pager to one
 * tool's page and waits for its query to finish. rows() and cells() force layout passes on the
 * outer list of days and on a day's inner picture grid, so taps can reach real view holders. The
 * last test instead creates its history row by running the compression tool.
 */
package com.image.processing.module.image_processing_history

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.image.processing.ImageCompressionLauncher
import com.image.processing.ProcessingMenu
import com.image.processing.R
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.followPage
import com.image.processing.hostActivity
import com.image.processing.module.image_compression.ImageCompressionFragment
import com.image.processing.openPage
import com.image.processing.picked
import com.image.processing.pickedImage
import com.quaravia.aicameraxiuxiu.databinding.FragmentTabHomeBinding
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.quaravia.aicameraxiuxiu.module.middle_page.MiddlePageFragment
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
import org.robolectric.shadows.ShadowDialog
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** The processing history on the home screen's middle tab: one tab per tool, by day, manage/delete, details. */
@RunWith(RobolectricTestRunner::class)
class ProcessingHistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds, 86_400_000.
     */
    private val day = 24 * 3600_000L
    /**
     * Rounds the fixed instant down to a whole day: 1_700_000_000_000 / 86_400_000 = 19675 whole
     * days, times 86_400_000 gives 1_699_920_000_000. Rows seeded with this value share one day
     * group.
     */
    private val dayOne = 1_700_000_000_000L / day * day
    /**
     * Exactly one day later, so rows on dayTwo form a second, newer group.
     */
    private val dayTwo = dayOne + day

    @After
    fun tearDown() = stopApp()

    /** A picture a tool saved into the app: its file and its row. */
    private fun saved(photoType: Int, zeroTimestamp: Long, offset: Long): ImageProcessingHistoryTable {
        // The name joins type, day and offset, so each seeded row gets its own path. mkdirs
        // creates filesDir/Pictures on first use.
        val file = File(app.filesDir, "Pictures/$photoType-$zeroTimestamp-$offset.png").apply { parentFile!!.mkdirs() }
        // Writes a real 4x4 PNG, so the file exists on disk and can be decoded like a tool's
        // output.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The row gets the day start plus the offset as its first value and the day start as its
        // second. It is persisted with save() before any page reads it.
        return ImageProcessingHistoryTable(zeroTimestamp + offset, zeroTimestamp, file.path, photoType).apply { save() }
    }

    /** The middle tab of the home screen, showing the history. */
    private fun history(): ImageProcessingHistoryTabFragment {
        // setup() takes the activity through create, start and resume, so its tab host and
        // fragments exist.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val tabHost = (home.requireBinding() as FragmentTabHomeBinding).tabhost
        // Tab index 1 is the middle tab. Tapping it attaches MiddlePageFragment, and single()
        // fails unless exactly one is present.
        tap(tabHost.tabWidget.getChildTabViewAt(1))
        val middle = home.supportFragmentManager.fragments.filterIsInstance<MiddlePageFragment>().single()
        return middle.childFragmentManager.fragments.filterIsInstance<ImageProcessingHistoryTabFragment>().single()
    }

    /** The list page of [photoType], shown, with its rows loaded. */
    private fun list(tabs: ImageProcessingHistoryTabFragment, photoType: Int): ImageProcessingHistoryListFragment {
        // The pager index is where photoType sits in ProcessingMenu.functionIndices, not photoType
        // itself.
        tabs.binding.viewPager.currentItem = ProcessingMenu.functionIndices.indexOf(photoType)
        // Picks the created page whose view model holds photoType. single() fails if the pager has
        // not created that page yet.
        val list = tabs.childFragmentManager.fragments.filterIsInstance<ImageProcessingHistoryListFragment>().single { it.viewModel.photoType == photoType }
        // loadedData stays null until the page's query has returned.
        idleUntil { list.viewModel.loadedData.value != null }
        return list
    }

    /**
     * RecyclerView creates no children until measured and laid out. The 4000 px height leaves room
     * for every day row, so findViewHolderForAdapterPosition does not return null.
     */
    private fun rows(list: ImageProcessingHistoryListFragment): RecyclerView =
        list.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 320, 4000) }

    /**
     * The same layout pass for the grid of pictures inside one day row.
     */
    private fun cells(row: View): RecyclerView =
        row.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 320, 1000) }

    /**
     * Taps the ip_confirm button in the most recent dialog, so a dialog must already be showing.
     */
    private fun confirm() = tap(ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.ip_confirm)))

    @Test
    fun eachToolsPicturesShowInItsTabByDayNewestFirst() {
        // Tool 0 gets two pictures on dayOne and one on dayTwo. Tool 4 gets one on dayTwo, which
        // must not show up under tool 0.
        saved(0, dayOne, 1); saved(0, dayOne, 2); saved(0, dayTwo, 1); saved(4, dayTwo, 2)
        val tabs = history()
        // The tab titles appear in the same order as ProcessingMenu.functionNames.
        assertEquals(ProcessingMenu.functionNames, (0 until tabs.binding.tabTopLayout.tabCount).map { tabs.binding.tabTopLayout.getTabAt(it)!!.text })
        val split = list(tabs, 0)
        assertEquals(listOf(dayTwo, dayOne), split.viewModel.dataList.map { it.zeroTimestamp })
        // Position 1 is the older group, dayOne, which holds two pictures.
        val older = rows(split).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(2, cells(older).adapter!!.itemCount)
        assertEquals(3, (cells(older).layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        val compression = list(tabs, 4)
        // Tool 4 has one day group with one picture of its own type.
        assertEquals(listOf(listOf(4)), compression.viewModel.dataList.map { group -> group.itemList!!.map { it.photoType } })
        // A tool with no rows yields an empty list rather than an empty group.
        assertTrue(list(tabs, 1).viewModel.dataList.isEmpty())
    }

    @Test
    fun manageSelectAndDeleteRemovesTheFilesAndRows() {
        val kept = saved(2, dayOne, 1)
        // Together with the row below, this puts two pictures in the dayTwo group, which appears
        // at position 0.
        val gone = saved(2, dayTwo, 1)
        // a row whose file was already removed from storage goes as well
        saved(2, dayTwo, 2).also { File(it.filePath).delete() }
        val tabs = history()
        val puzzles = list(tabs, 2)
        // Tapping the manage label switches the page into selection mode.
        tap(tabs.requireView().withText("管理"))
        val newest = rows(puzzles).findViewHolderForAdapterPosition(0)!!.itemView
        tap(cells(newest).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(cells(newest).findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(puzzles.viewModel.dataList[0].itemList!!.all { it.select.get() })
        tap(puzzles.requireView().withText(app.getString(R.string.ip_delete)))
        confirm()
        // Only the dayOne group should be left once deletion has run.
        idleUntil { puzzles.viewModel.dataList.size == 1 }
        assertFalse(File(gone.filePath).exists())
        assertTrue(File(kept.filePath).exists())
        // The row whose file was already gone is also removed from the database.
        assertEquals(listOf(kept.filePath), LitePal.findAll(ImageProcessingHistoryTable::class.java).map { it.filePath })
    }

    @Test
    fun backLeavesManageModeFirst() {
        saved(0, dayOne, 1)
        val tabs = history()
        val split = list(tabs, 0)
        tap(tabs.requireView().withText("管理"))
        assertTrue(split.viewModel.dataList[0].itemList!![0].selectShow.get())
        val home = tabs.requireActivity()
        // The first back press only leaves manage mode. The activity must not finish yet.
        home.onBackPressedDispatcher.onBackPressed()
        assertFalse(split.viewModel.dataList[0].itemList!![0].selectShow.get())
        assertFalse(home.isFinishing)
        // With manage mode already off, the next back press finishes the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun detailsShareSaveAndDeleteTheShownPicture() {
        saved(3, dayOne, 1); val second = saved(3, dayOne, 2)
        val tabs = history()
        val watermarks = list(tabs, 3)
        val row = rows(watermarks).findViewHolderForAdapterPosition(0)!!.itemView
        // Cell 1 of the day row is second, as the share check below confirms. The details pager
        // opens on that same index.
        tap(cells(row).findViewHolderForAdapterPosition(1)!!.itemView)
        val (activity, details) = followPage<ImageProcessingHistoryDetailsFragment>(tabs.requireActivity())
        assertEquals(1, details.binding.viewPager2.currentItem)

        tap(details.requireView().withText(app.getString(R.string.ip_share)))
        // Share starts a chooser; the send intent is carried in its EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI's authority is the app's package name, and its path ends with the shown
        // file's name.
        assertEquals(app.packageName, uri.authority)
        assertTrue(uri.path!!.endsWith(File(second.filePath).name))

        // Storage permissions are granted up front, so saving to the album goes ahead without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(details.requireView().withText(app.getString(R.string.ip_save_to_album)))
        // Album copies go into a folder named after the app inside the public DCIM directory.
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name))
        idleUntil { gallery.listFiles()?.isNotEmpty() == true }

        tap(details.requireView().withText(app.getString(R.string.ip_delete)))
        confirm()
        // Deleting removes the shown picture from the details album, leaving one.
        idleUntil { details.viewModel.photoAlbum.size == 1 }
        assertFalse(File(second.filePath).exists())
        assertEquals(1, LitePal.findAll(ImageProcessingHistoryTable::class.java).size)
    }

    @Test
    fun aToolRunThatSavesIntoTheAppShowsInTheHistory() {
        val host = hostActivity()
        // Runs the compression tool on a 40x30 red picture. Passing false makes it save into the
        // app rather than the phone gallery.
        ImageCompressionLauncher(host, false)(picked(pickedImage(40, 30, Color.RED)))
        val (_, compression) = followPage<ImageCompressionFragment>(host)
        tap(compression.requireView().withText(app.getString(R.string.ip_save)))
        val rows = list(history(), 4).viewModel.dataList
        assertEquals(1, rows.size)
        // The one database row is the picture listed under tool 4.
        assertEquals(LitePal.findAll(ImageProcessingHistoryTable::class.java).single().filePath, rows[0].itemList!!.single().filePath)
    }
}
