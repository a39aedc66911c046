package event2

/**
 * 切换按钮
 */

data class ChangeTabManageBtnEvent(val isManage:Boolean = false)
