/*
 * Single-method supplier whose get returns Any? whatever R is.
 */
package service.locator

fun interface Provider<R> {
    fun get(): Any?
}
