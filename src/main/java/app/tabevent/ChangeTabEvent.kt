package app.tabevent

/**
 * Tab切换事件
 */
data class ChangeTabEvent(
    /**
     * 目标Tab位置
     */
    val tabPosition: Int = 0
)
