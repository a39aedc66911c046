package openresult

/**
 * The outcome of opening an app or a link (imported from 7 packages): status 1 when it opened,
 * -1 when not; code says which way it went or why it failed (10 opened by deep link, 12-15 and
 * 31 failures, 16 fallback).
 */
class OpenResult(@JvmField val status: Int, @JvmField val code: Int) {
    /** Why it went that way, as failure reports carry it: the code. */
    val reason: String get() = code.toString()
}
