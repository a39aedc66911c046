/*
 * Drives TtVideoPlayer through the vod engine, with Robolectric's ShadowMediaPlayer acting as the
 * platform player. Listener callbacks are recorded into heard, and position updates into
 * positions. setUp initializes DJXVodManager with a VodConfig and registers a media entry for the
 * clip URL, so preparation succeeds without any network. Each test builds a player with the
 * recording listener, sets the data source, and then advances the main looper's clock to step
 * through playback. One test runs the clip to completion; the other starts without a surface and
 * then pauses.
 */
package com.alralin.video.vod.player

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.alralin.video.vod.init.DJXVodManager
import listener.VideoListener
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testing.stopApp
import vod.VodConfig
import java.io.File
import java.util.concurrent.TimeUnit

/** The TTVideoEngine player goes prepared -> playing -> completed on the engine's events. */
@RunWith(RobolectricTestRunner::class)
class TtVideoPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "http://127.0.0.1:1/clip.mp4"
    private val heard = mutableListOf<String>()
    private val positions = mutableListOf<Long>()
    /**
     * A Surface over a texture with id 0, released in tearDown.
     */
    private val surface = Surface(SurfaceTexture(0))

    @Before
    fun setUp() {
        DJXVodManager.init(app, object : VodConfig {
            override val appId = "5000000"
            override val okhttpClient = OkHttpClient()
            override val videoCache = File(app.cacheDir, "video")
            override val videoDownloadCache = File(app.filesDir, "video")
            override val isDebug = false
        })
        // the "media" the engine's platform player finds at the URL: one second long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    @After
    fun tearDown() {
        surface.release()
        stopApp()
    }

    private fun player(): TtVideoPlayer = TtVideoPlayer(app).apply {
        setVideoListener(object : VideoListener {
            override fun onPrepared() { heard.add("prepared") }
            override fun onRenderFirstFrame() { heard.add("first frame") }
            override fun onInfo(what: Int, extra: Int) { heard.add("info $what") }
            override fun onVideoSizeChanged(width: Int, height: Int) {}
            override fun onDurationChange(position: Long) { positions.add(position) }
            override fun onCompletion() { heard.add("completed") }
            override fun onError(code: Int, message: String, extra: Any?) { heard.add("error $code") }
        })
        // initPlayer runs after the listener is set, so the listener is in place before any engine
        // event.
        initPlayer()
    }

    @Test
    fun preparesPlaysAndCompletes() {
        val player = player()
        player.setDataSource(url, emptyMap<String, String>())
        player.setSurface(surface)
        player.start()
        ShadowLooper.idleMainLooper()
        // Once both the source and the surface are set, prepared, info -41 and first frame all
        // arrive within a single idle of the looper.
        assertEquals(listOf("prepared", "info -41", "first frame"), heard)
        assertTrue(player.isPlaying)
        // The duration matches the 1000 ms registered in setUp.
        assertEquals(1000L, player.duration)

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // After 500 ms of clock time, the last reported position must fall in 400..500, which
        // leaves room for the interval between ticks.
        assertTrue(positions.last() in 400L..500L)

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Another 600 ms carries playback past the one-second end, so info -40 and then completed
        // are added.
        assertEquals(listOf("prepared", "info -41", "first frame", "info -40", "completed"), heard)
        assertFalse(player.isPlaying)
        val ticks = positions.size
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(ticks, positions.size) // the position ticks end with playback
    }

    @Test
    fun startWaitsForTheSurfaceAndPauseStopsTheTicks() {
        val player = player()
        player.setDataSource(url, emptyMap<String, String>())
        player.start()
        ShadowLooper.idleMainLooper()
        // Without a surface, start produces no callbacks at all, not even prepared.
        assertEquals(emptyList<String>(), heard)

        player.setSurface(surface)
        // Setting the surface lets the waiting start go ahead, and 200 ms of clock time is enough
        // to reach playing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(player.isPlaying)
        player.pause()
        // Two seconds, longer than the clip, pass while paused; the only new event is info -42,
        // and completion never arrives.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertEquals(listOf("prepared", "info -41", "first frame", "info -42"), heard)
        // After pause, the player must report a playerState of 2.
        assertEquals(2, player.playerState)
    }
}
