package app.event

/**
 * Holds per-launch switches; of these, DeepLinkLauncher reads sendLog before starting an intent.
 */
class AppLinkOptions {
    var sendLog: Boolean = false

    var silent: Boolean = false //判断是否静默跳转

    var useDeeplink: Boolean = true //判断是否启动deeplink模式

    @JvmField
    var autoJump: Boolean = false //自动跳转

    @JvmField
    var delayMs: Long = 500L
    var started: Boolean = false
}
