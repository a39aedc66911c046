package event2

/**
 * 修改历史的item的mode
 * @param isManage  true 是管理模式
 */
data class ChangeManageEvent(val tabPosition:Int,val isManage:Boolean = false)
