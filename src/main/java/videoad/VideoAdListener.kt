package videoad

/** Hears a video ad's playback being paused and going on (TargetAdVideoView). */
interface VideoAdListener {
    fun onVideoAdPaused()
    fun onVideoAdContinuePlay()
}
