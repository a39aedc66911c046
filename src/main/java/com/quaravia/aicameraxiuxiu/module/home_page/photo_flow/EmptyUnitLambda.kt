/*
 * Shared lambda that takes no arguments, does nothing and returns Unit.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

val emptyUnitLambda = {}
