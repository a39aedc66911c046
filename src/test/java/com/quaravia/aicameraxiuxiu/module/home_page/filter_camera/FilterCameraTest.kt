/*
 * Drives the filter camera page under Robolectric, starting from the same page the home screen
 * opens. camera() builds HomeTabActivity, taps the album fragment's filter-camera entry, takes the
 * recorded intent and builds a FragmentContainerActivity from it. The shutter test grants camera
 * and storage up front, waits for the next activity, then checks that the picture named in
 * "img_url" is the only file in filesDir/Pictures. The denial test answers the system prompt
 * itself. The brightness test pushes the level past both ends and checks the clamping. stopApp
 * runs after every test.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.find
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** Filter camera: from the home entry, the shutter with and without permission, brightness. */
@RunWith(RobolectricTestRunner::class)
class FilterCameraTest {
    /**
     * The application Robolectric creates for each test; it supplies the resource strings,
     * filesDir and the permission grants.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** The camera page as the home screen's entry opens it. */
    private fun camera(): Pair<FragmentContainerActivity, FilterCameraFragment> {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // single() fails the test if the home screen holds no album fragment or several of them.
        val album = home.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
        tap(album.requireView().withText(app.getString(R.string.home_filter_camera)))
        // The tap only records the start, so nextStartedActivity pops that intent for checking and
        // for building the real container activity.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FilterCameraFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        // The container must hold exactly one fragment, and it must be the camera page, or the
        // cast fails.
        return activity to activity.supportFragmentManager.fragments.single() as FilterCameraFragment
    }

    /**
     * The shutter has no text, so it is found by its content description; requireNotNull fails
     * fast if no view matches.
     */
    private fun shutter(page: FilterCameraFragment): View =
        requireNotNull(find(page.requireView()) { it.contentDescription == app.getString(R.string.camera_shutter) })

    /**
     * listFiles returns null while the folder does not exist; orEmpty turns that into an empty
     * list, so "no pictures" can be checked before anything was written.
     */
    private fun pictures() = File(app.filesDir, "Pictures").listFiles().orEmpty().toList()

    @Test
    fun shutterTakesAPictureIntoFilesAndOpensTheFilters() {
        // Granted before the page is built, so the shutter goes straight to capturing instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (activity, page) = camera()
        tap(shutter(page))
        // Capture finishes asynchronously; peek leaves the intent in place so the next line can
        // still pop it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FilterListFragment::class.java.name, next.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        val picture = File(next.getStringExtra("img_url")!!)
        // Exactly one file exists, and it is the path handed to the filter list.
        assertEquals(listOf(picture), pictures())
        assertNotNull(BitmapFactory.decodeFile(picture.path))
        // The camera page closes itself once it hands the picture on.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedCameraShowsTheToastAndTakesNoPicture() {
        // Nothing is granted here, so the shutter tap issues the permission request read below.
        val (activity, page) = camera()
        tap(shutter(page))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // With the rationale flag set, the denial counts as an ordinary one, not as "don't ask
        // again".
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The result handling posts its toast; idling the main looper lets it run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.permission_denied_camera_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(pictures().isEmpty())
        // only the system's permission prompt was started, no filter list
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.hasExtra(FragmentContainerActivity.FRAGMENT_CLASS) })
    }

    @Test
    fun brightnessStepsByTenWithinNoughtAndAHundred() {
        val (activity, page) = camera()
        val binding = page.binding
        // Six steps of ten reach the cap of 100; any extra taps must leave the progress at 100.
        repeat(6) { tap(binding.sunAdd) }
        assertEquals(100, binding.seekBar.progress)
        // Level 100 maps to a window screenBrightness of 1f, and level 0 maps to 0f below.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        page.requireView().withText("100%")
        // Eleven steps of ten from 100 would reach -10 without a clamp, so expecting 0 shows the
        // lower bound holds.
        repeat(11) { tap(binding.sunSub) }
        // Read from the view model's LiveData rather than the seek bar, so the clamp is checked at
        // its source.
        assertEquals(0, page.viewModel.brightnessCount.value)
        assertEquals(0f, activity.window.attributes.screenBrightness)
        page.requireView().withText("0%")
    }
}
