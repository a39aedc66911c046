/*
 * Supplies a value through get, typed Any? whatever the contravariant parameter R is.
 */
package app.download2

internal interface ValueProvider<in R> {
    fun get(): Any?
}
