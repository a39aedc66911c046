/*
 * Runs one filter request by asking the fragment's view model to beautify with the bean's filter
 * type, returning its nullable result.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.FilterBean
import com.quaravia.aicameraxiuxiu.data.bean.ResultFilterBean

/**
 * 应用滤镜的协程逻辑。
 */
class ApplyFilterCoroutine(
    private val fragment: FilterListFragment,
    private val bean: FilterBean
) {
    suspend operator fun invoke(): ResultFilterBean? {
        return fragment.viewModel.requestBeautify(bean.filterType)
    }
}
