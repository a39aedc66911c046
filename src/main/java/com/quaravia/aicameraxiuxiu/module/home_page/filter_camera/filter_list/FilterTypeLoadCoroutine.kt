/*
 * Passes the bean's filter type to the view model's beautify request and returns its result.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.FilterBean

internal suspend fun FilterListFragment.FilterTypeLoadCoroutine(bean: FilterBean) =
    viewModel.requestBeautify(bean.filterType)
