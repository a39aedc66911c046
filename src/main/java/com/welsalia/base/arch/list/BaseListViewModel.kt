package com.welsalia.base.arch.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.LoadType

/** The view model of a list page: loadData() gives the items, startLoad() (re)loads them. */
open class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {

    val dataList = ArrayList<T>()

    /** The items of the last load, for the page's adapter. */
    val loadedData = MutableLiveData<List<T>>()

    open suspend fun loadData(): List<T> = emptyList()

    fun startLoad() {
        execute { loadData() }
            .onSuccess { onDataLoaded(it, LoadType.REFRESH) }
            .onError { onDataLoaded(emptyList(), LoadType.REFRESH) }
    }

    open fun onDataLoaded(list: List<T>?, loadType: LoadType) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        loadedData.value = ArrayList(dataList)
    }

    /** Leaves the select-all state; a page calls it when it comes back. */
    open fun resetSelectAll() {}
}
