/*
 * Function object that does nothing; it serves as a dialog's cancel action.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

/**
 * do nothing
 */
object NoOpLambda : (() -> Unit) {
    override operator fun invoke() {}
}
