/*
 * Tests PermissionRequester's flow on a FragmentContainerActivity that hosts a plain Fragment.
 * First a rationale dialog, held in PermissionRequester.currentDialog, shows and the system
 * request goes out. Then the answer leads to one of three outcomes: the success callback; the
 * failure callback plus a toast; or, for a permanent denial, a toast and the app's settings
 * screen. answer() checks the dialog and the requested permission, feeds in the result and checks
 * that the dialog is cleared. The tests reach the activity, fragment and
 * activity-with-extra-callback entry points.
 */
package com.welsalia.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.permission.PermissionRequester.requestPermission
import com.welsalia.permission.PermissionRequester.requestPermissions
import com.welsalia.permission.PermissionRequester.requestPermissionsFromActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import testing.stopApp
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Rationale dialog, then the system request; grant, denial and permanent denial. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {
    @After
    fun tearDown() = stopApp()


    private val camera = Manifest.permission.CAMERA

    /**
     * A bare Fragment as content keeps everything the tests see down to the requester's own dialog
     * and request.
     */
    private fun startActivity(): FragmentContainerActivity {
        val intent = Intent().putExtra(FragmentContainerActivity.FRAGMENT_CLASS, Fragment::class.java.name)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
    }

    /** The rationale shows; then the user answers the system prompt with [granted]. */
    private fun answer(activity: FragmentActivity, granted: Boolean) {
        // Idling lets the rationale dialog show and the request go out.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PermissionRequester.currentDialog!!.dialog!!.isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera), request.requestedPermissions.toList())
        // The shadow grant makes any later permission check agree with the granted result.
        if (granted) shadowOf(activity.application).grantPermissions(camera)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is dropped after either answer, so the next request starts clean.
        assertNull(PermissionRequester.currentDialog)
    }

    @Test
    fun grantRunsSuccessAndDenialShowsTheToast() {
        val activity = startActivity()
        var granted = false
        // The arguments are the rationale text, the denial toast text and the success callback.
        activity.requestPermission(camera, "相机权限说明", "未获得相机权限") { granted = true }
        answer(activity, granted = true)
        assertTrue(granted)

        val other = startActivity()
        // denyPermissions keeps a later permission check in line with the denial fed in.
        shadowOf(other.application).denyPermissions(camera)
        // The system would ask again, so this is an ordinary denial.
        shadowOf(other.packageManager).setShouldShowRequestPermissionRationale(camera, true)
        val fragment = other.supportFragmentManager.fragments.first()
        var ran = false
        var failed = false
        // The fragment form takes the failure callback before the success callback.
        fragment.requestPermissions(listOf(camera), "相机权限说明", "未获得相机权限", { failed = true }) { ran = true }
        answer(other, granted = false)
        assertFalse(ran)
        assertTrue(failed)
        assertEquals("未获得相机权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun permanentDenialOpensTheAppSettings() {
        val activity = startActivity()
        var failed = false
        activity.requestPermissionsFromActivity(listOf(camera), "相机权限说明", "未获得相机权限", { failed = true }, { false }) {}
        // No rationale is due any more: the user chose "don't ask again".
        answer(activity, granted = false)
        // A permanent denial does not run the failure callback; it only shows the toast and opens
        // the settings screen.
        assertFalse(failed)
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast())
        // The settings screen is started for a result, with the request code expected below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1025, started.requestCode)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
    }
}
