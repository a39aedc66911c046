/*
 * Tests the ID check dialog that HomeTabActivity opens. setUp writes "in_review" into app_config
 * and can replace the CHANNEL meta-data in the package info. checkDialog idles the main looper and
 * returns the first DialogFragment, or null. The tests cover the review and channel combinations,
 * a confirmation that stores SUCCESSFUL_CERTIFICATION so a new home shows no dialog, and
 * IdCardVerifyTask.isValidIdNumber called directly.
 */
package com.welsalia.idcardcheck

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quaravia.aicameraxiuxiu.databinding.DialogUserCheckBinding
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.SharedPrefsHelper
import testing.stopApp
import testing.tap

/** While in review, on the "huawei" channel and not yet certified, home opens the ID check. */
@RunWith(RobolectricTestRunner::class)
class IdCardCheckTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** The channel is the manifest's ("huawei") unless [channel] is given. */
    private fun setUp(inReview: Boolean, channel: String? = null) {
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("in_review", inReview).commit()
        // This replaces the whole meta-data bundle, so CHANNEL is its only entry afterwards.
        if (channel != null) shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("CHANNEL", channel) }
    }

    private fun checkDialog(home: HomeTabActivity): DialogFragment? {
        // The dialog is shown through a posted fragment transaction, so the looper is idled first.
        ShadowLooper.idleMainLooper()
        return home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
    }

    @Test
    fun theCheckShowsOnlyInReviewOnTheNamedChannel() {
        setUp(inReview = false)
        // Each case builds a new HomeTabActivity, because the check runs when home is created.
        assertEquals(null, checkDialog(Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()))
        setUp(inReview = true)
        assertTrue(checkDialog(Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()) != null)
        setUp(inReview = true, channel = "xiaomi")
        assertEquals(null, checkDialog(Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()))
    }

    @Test
    fun aValidNameAndIdNumberCertifyOnceAndForAll() {
        setUp(inReview = true)
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val dialog = checkDialog(home)!!
        // Binding the dialog's existing view gives typed access to its fields.
        val binding = androidx.databinding.DataBindingUtil.bind<DialogUserCheckBinding>(dialog.requireView())!!
        binding.name.setText("张三")
        (binding.idNumber as EditText).setText("11010519491231002X")
        tap(binding.confirm)
        // Certification is kept in shared preferences, so it outlives the activity.
        assertTrue(SharedPrefsHelper.getBoolean(app, "SUCCESSFUL_CERTIFICATION", false))
        // A new home, still in review, opens no dialog once certification is stored.
        assertEquals(null, checkDialog(Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()))
    }

    @Test
    fun idNumbersNeedABirthDateAndTheCheckCharacter() {
        // A valid 18-character number whose last place is the check character X.
        assertTrue(IdCardVerifyTask.isValidIdNumber("11010519491231002X"))
        // The same digits with a different check character are rejected.
        assertFalse(IdCardVerifyTask.isValidIdNumber("110105194912310021"))
        // Month 13 in the birth-date digits is rejected.
        assertFalse(IdCardVerifyTask.isValidIdNumber("11010519491331002X"))
        // A 16-digit number is too short.
        assertFalse(IdCardVerifyTask.isValidIdNumber("1101051949123100"))
    }
}
