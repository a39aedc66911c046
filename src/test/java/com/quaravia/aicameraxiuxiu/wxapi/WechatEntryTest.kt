/*
 * Checks that WXEntryActivity and WXPayEntryActivity are already finishing once create() returns,
 * even when started without any intent data.
 */
package com.quaravia.aicameraxiuxiu.wxapi

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.stopApp

/** WeChat's entry activities hand the intent to the WeChat SDK and close. */
@RunWith(RobolectricTestRunner::class)
class WechatEntryTest {
    @After
    fun tearDown() = stopApp()

    @Test
    fun entryActivitiesHandOnAndFinish() {
        // Only create() is driven, so isFinishing being true shows finish() was called from
        // onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).create().get().isFinishing)
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().isFinishing)
    }
}
