package app.tabevent

/**
 * Tab双击事件
 */
data class TabDoubleClickEvent(
    /**
     * 双击的Tab位置
     */
    val tabPosition: Int
)
