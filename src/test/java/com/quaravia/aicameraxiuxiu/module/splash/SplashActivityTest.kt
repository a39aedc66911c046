/*
 * Checks that SplashActivity, with the guide flag already marked and no ad filled, starts
 * HomeTabActivity and finishes during setup.
 */
package com.quaravia.aicameraxiuxiu.module.splash

import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.rainy.ktx.markFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.stopApp

/** The splash ad does not fill, and the launcher goes on to the home screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun tearDown() = stopApp()

    @Test
    fun noSplashAdGoesOnToHome() {
        // Marked before the activity is built, so the flag is already set when the activity
        // starts.
        markFlag("guide_show")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The next started activity must be HomeTabActivity; the component is non-null because the
        // intent is explicit.
        assertEquals(HomeTabActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
