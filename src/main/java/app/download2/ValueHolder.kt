/*
 * ValueProvider that returns the value, possibly null, fixed at construction.
 */
package app.download2

internal class ValueHolder(val value: Any?): ValueProvider<Any> {
     override fun get(): Any? {
        return value
    }
}
