package com.welsalia.base.arch

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.CoroutineTask
import kotlinx.coroutines.CoroutineScope

/**
 * Base of every screen's view model. The page (BaseVMFragment) observes the loading, toast and
 * finish requests made here.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** The loading dialog's message while it shows; null when it is hidden. */
    val loading = MutableLiveData<String?>()
    val toast = MutableLiveData<String>()
    val finishPage = MutableLiveData<Boolean>()

    /** Receives the page's arguments before the page's initView. */
    open fun handleArguments(arguments: Bundle?) {}

    fun <T> execute(block: suspend CoroutineScope.() -> T): CoroutineTask<T> =
        CoroutineTask(viewModelScope, block)

    fun showLoading(message: String? = null) {
        loading.value = message ?: ""
    }

    fun hideLoading() {
        loading.value = null
    }

    fun showToast(message: String) {
        toast.value = message
    }

    fun finish() {
        finishPage.value = true
    }
}
