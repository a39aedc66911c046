/*
 * Lets each adapter item supply its own layout id and binding step.
 */
package ui

import androidx.databinding.ViewDataBinding

/**
 * 如果你的适配器要加载多个不同item，实现此类设置多个不同布局
 */
interface DataBindingItem<T : ViewDataBinding> {
    val layoutId: Int
    fun bindData()
}
