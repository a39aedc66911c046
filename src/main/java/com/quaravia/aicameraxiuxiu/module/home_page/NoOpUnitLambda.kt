/*
 * A callback that does nothing, for places that need a () -> Unit.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

object NoOpUnitLambda : () -> Unit {
    override fun invoke() {}
}
