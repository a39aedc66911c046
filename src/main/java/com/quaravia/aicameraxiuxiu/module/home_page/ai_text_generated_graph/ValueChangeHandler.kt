package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

/** Receives each new value a FunctionObserver sees. */
fun interface ValueChangeHandler {
    fun invoke(value: Any?)
}
