/*
 * Immutable event that carries a message string, with data-class equality and copy.
 */
package event

data class ResponseExceptionEvent(
    val msg: String,
)
