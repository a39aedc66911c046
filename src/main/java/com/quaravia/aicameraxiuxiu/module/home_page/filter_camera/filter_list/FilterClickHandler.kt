/*
 * Reacts to a filter item's check change; unchecking does nothing. On a check it marks the clicked
 * bean as the selected one, shows a loading message, and runs the filter request in the view
 * model. A successful result goes to the result display, and an error goes to the failure handler.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.FilterBean

class FilterClickHandler(
    private val fragment: FilterListFragment,
    private val bean: FilterBean
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // Every item is cleared first so only the clicked bean stays selected. Items whose
            // selectStatus is null are skipped by the safe call.
            fragment.viewModel.dataList.forEach { item ->
                item.selectStatus?.set(false)
            }
            bean.selectStatus?.set(true)
            fragment.viewModel.showLoading("正在处理中,请稍后")
            val task = fragment.viewModel.execute { ApplyFilterCoroutine(fragment, bean)() }
            task.onSuccess { ShowResultImageCoroutine(fragment)(it) }
            task.onError { ProcessFailedHandler(fragment)(it) }
        }
    }
}
