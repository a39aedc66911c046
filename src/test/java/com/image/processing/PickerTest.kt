/*
 * Starts HomeTabActivity, taps tool entries in its PhotoAlbumListFragment, and checks the
 * PictureSelector flow behind each one. The ToolPages helpers deliver picks straight to the
 * picker's result listener through SelectorProviders. The next started activity is then inspected
 * for the tool fragment it names. The tests cover the picker settings for each entry, picked paths
 * reaching the puzzle tool, cancelling, and a refused storage permission.
 */
package com.image.processing

import android.Manifest
import com.image.processing.module.image_compression.ImageCompressionFragment
import com.image.processing.module.image_segmentation.PartitionFragment
import com.image.processing.module.image_splicing.EditPuzzleFragment
import com.image.processing.module.image_watermark.BeautifyPictureFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.stopApp
import testing.tap
import testing.withText

/** The home screen's tool entries: storage permission, the picker, and the picked pictures reaching each tool. */
@RunWith(RobolectricTestRunner::class)
class PickerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    private fun home(): HomeTabActivity {
        // Granting storage permission up front lets a tap go straight to the picker without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
    }

    private fun openPicker(home: HomeTabActivity, entry: Int) {
        // Resets the picker's double-click guard, because one test taps several entries in quick
        // succession.
        allowPickerToOpen()
        val page = home.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
        tap(page.requireView().withText(app.getString(entry)))
        // Reading nextStartedActivity consumes the picker's intent, so the following read returns
        // the tool page started after the pick.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachEntryOpensThePickerAndHandsThePicturesToItsTool() {
        val image = pickedImage()
        val entries = listOf(R.string.home_partition to PartitionFragment::class.java, R.string.home_beautify to BeautifyPictureFragment::class.java,
            R.string.home_puzzle to EditPuzzleFragment::class.java, R.string.home_compression to ImageCompressionFragment::class.java)
        val home = home()
        for ((entry, tool) in entries) {
            openPicker(home, entry)
            val config = SelectorProviders.getInstance().selectorConfig
            // The puzzle entry allows up to 9 pictures and the others allow 1; only the beautify
            // entry sets a crop engine.
            assertEquals(if (entry == R.string.home_puzzle) 9 else 1, config.maxSelectNum)
            assertEquals(entry == R.string.home_beautify, config.cropFileEngine != null)
            // Two paths are delivered even where the limit is 1, because pickInPicker calls the
            // result listener directly.
            pickInPicker(image, image)
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(tool.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
            // Every entry's tool page must be started with save_status set to true.
            assertTrue(intent.getBooleanExtra("save_status", false))
        }
    }

    @Test
    fun aPickedPictureReachesTheToolWithItsPath() {
        val image = pickedImage()
        val home = home()
        openPicker(home, R.string.home_puzzle)
        pickInPicker(image, image)
        val (_, page) = followPage<EditPuzzleFragment>(home)
        // The puzzle page's view model must hold both pictures, in order, each with the picked
        // path.
        assertEquals(listOf(image, image), page.viewModel.imageList.map { it.path })
    }

    @Test
    fun cancellingThePickerOpensNothing() {
        val home = home()
        openPicker(home, R.string.home_compression)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onCancel()
        // After onCancel, an empty pick is also delivered, and neither of them may start a tool
        // page.
        pickInPicker()
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun withoutStoragePermissionThePickerStaysClosed() {
        // No permission is granted here, and the package manager is set to show a rationale for
        // storage permission.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        val page = home.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
        tap(page.requireView().withText(app.getString(R.string.home_partition)))
        val request = shadowOf(home).lastRequestedPermission
        assertNotNull(request)
        // -1 is the denied result (PackageManager.PERMISSION_DENIED) for the single requested
        // permission.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Drains every started activity so that the check covers all of them, not just the first.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(PictureSelectorSupporterActivity::class.java.name !in started)
        // The permission-denied message must be the latest toast shown.
        assertEquals("未获得权限,无法继续", ShadowToast.getTextOfLatestToast())
    }
}
