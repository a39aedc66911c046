/*
 * An action whose invocation does nothing, for any () -> Unit callback slot.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

/**
 * 空实现的动作。
 */
class NoOpAction : ()->Unit{
    override fun invoke() = Unit
}
