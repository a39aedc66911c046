/*
 * Plays and pauses a video ad as it scrolls into and out of sight. Scroll and global-layout
 * callbacks, attaching to a window and window visibility changes all feed checkVisibility, which
 * acts only when the visible state flips. On hiding it remembers whether the player was running
 * and pauses it; on showing again it resumes only if it was running. The first showing plays only
 * when playWhenVisible is set. Pausing a running player sends a "feed_break" state to the SDK
 * tracker and to every tracking URL registered for that state.
 */
package com.alralin.ad.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.sdk.pai.idl.model.TrackingEvent
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import com.alralin.target.ad.R
import com.alralin.video.vod.DJXPlayerView
import app.global.AppGlobals
import okhttp3.Request
import org.json.JSONObject
import report.ReportData
import tracking.ReportCallback
import videoad.VideoAdListener

class TargetAdVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var listener: VideoAdListener? = null
    /**
     * Decides playback only for the first time the view becomes visible.
     */
    private var playWhenVisible: Boolean = false
    /**
     * Once true, resumeOnVisible decides whether playback resumes on later showings.
     */
    private var hasBeenHidden = false
    private var visible = false
    private var resumeOnVisible: Boolean = false
    private var released: Boolean = false
    /**
     * Matched by event name in reportState; when null, only the SDK tracker call is made.
     */
    private var trackingEvents: List<TrackingEvent>? = null
    /**
     * Starts true, so before any window visibility callback only the on-screen area decides
     * visibility.
     */
    private var windowVisible: Boolean = true

    private val scrollListener: ScrollChangedListener
    private val layoutListener: GlobalLayoutListener

    private val playIcon: ImageView
    private val coverImage: ImageView
    private val playerView: DJXPlayerView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_video_player, this, true)

        playIcon = view.findViewById(R.id.iv_play)
        coverImage = view.findViewById(R.id.iv_image_cover)
        playerView = view.findViewById(R.id.player_view)

        scrollListener = ScrollChangedListener()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)

        layoutListener = GlobalLayoutListener()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun checkVisibility() {
        val rect = Rect()

        // The view counts as visible only when more than half its area is on screen. For example,
        // a 400x300 view (120000 px) needs over 60000 px: a 400x151 visible part (60400) counts,
        // but 400x150 (60000) does not. getGlobalVisibleRect is false when the view is fully
        // clipped.
        val visible = this.windowVisible && getGlobalVisibleRect(rect)  && (rect.width() * rect.height()).toDouble() > width * height * 0.5

        // Repeated scroll and layout callbacks with no change return here, so playback is not
        // restarted or paused again.
        if (visible == this.visible) return

        this.visible = visible
        cb_2.a()

        if (visible) {
            if (hasBeenHidden) {
                if (this.resumeOnVisible) {
                    this.resumePlayback()
                }
            } else {
                if (this.playWhenVisible) {
                    this.resumePlayback()
                }
            }
        } else {
            this.hasBeenHidden = true
            // Read before pausing, because pausing changes isPlaying.
            this.resumeOnVisible = this.playerView.isPlaying
            this.pausePlayback()
        }
    }
    private fun reportState(state: String){
        AppGlobals.sdkConfig.track("video_state_event", JSONObject().apply {
            put("state", state)
        })

        // Every event whose name equals the state and whose URL is non-empty gets an asynchronous
        // GET. The {AUCTION_PRICE} placeholder is replaced with an empty string, and
        // ReportCallback receives the result.
        trackingEvents?.forEach {
            if (it.event == state) {
                val url = it.url

                if (url == null || url.isEmpty()) return@forEach  // 不上报
                val reportData = ReportData().apply {
                    this.state = state
                }
                val request = Request.Builder().url(url.replace("{AUCTION_PRICE}", "")).build()
                AppGlobals.sdkConfig.okHttpClient.newCall(request).enqueue(ReportCallback(reportData, url))
            }
        }
    }

    fun resumePlayback() {
        if (this.released) {
            return
        }

        cb_2.a()
        this.playIcon.visibility = View.GONE
        this.playerView.start()
        listener?.onVideoAdContinuePlay()

    }

    fun pausePlayback() {
        if (this.released) {
            return
        }

        cb_2.a()
        this.playIcon.visibility = View.VISIBLE

        // Reports only when something was playing, so pausing an already paused player sends no
        // second report.
        if (this.playerView.isPlaying) {
            reportState("feed_break")
        }

        this.playerView.pause()
        listener?.onVideoAdPaused()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cb_2.a()
        // Removing before adding keeps a view that is attached again from registering each
        // listener twice. The check that follows sets the initial visible state.
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        checkVisibility()
    }

    override fun onDetachedFromWindow() {
        cb_2.a()
        // The listeners are added again in onAttachedToWindow, so a view attached again after this
        // still reacts to scrolling and layout.
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
        this.playerView.stop()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        val windowVisible = visibility == View.VISIBLE
        // Only an actual change triggers a new check.
        if (this.windowVisible != windowVisible) {
            this.windowVisible = windowVisible
            checkVisibility()
        }
    }

    fun setMute(newMute: Boolean) {
        this.playerView.setMute(newMute)
    }

    private inner class ScrollChangedListener :
            ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            checkVisibility()
        }
    }

    private inner class GlobalLayoutListener :
            ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            checkVisibility()
        }
    }
}
