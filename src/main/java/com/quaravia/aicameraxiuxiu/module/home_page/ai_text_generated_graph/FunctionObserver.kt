/*
 * Adapts a LiveData Observer to a ValueChangeHandler, forwarding each changed value, null
 * included.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: ValueChangeHandler) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
