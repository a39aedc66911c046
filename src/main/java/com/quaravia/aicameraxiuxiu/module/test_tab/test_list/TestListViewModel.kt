/*
 * Feeds the test list: each load returns the same 20 in-memory items, Test 1 through Test 20.
 */
package com.quaravia.aicameraxiuxiu.module.test_tab.test_list

import android.app.Application
import com.quaravia.aicameraxiuxiu.data.bean.Test
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListViewModel

class TestListViewModel(app: Application) : MYBaseListViewModel<Test>(app) {
    override suspend fun loadData(): List<Test> = (1..20).map { Test("Test $it") }
}
