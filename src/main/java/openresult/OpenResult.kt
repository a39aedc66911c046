package openresult

/**
 * The outcome of opening an app or a link (imported from 7 packages): code 1 when it opened,
 * -1 when not; message says which way it went or why it failed (10 opened by deep link, 12-15
 * and 31 failures, 16 fallback).
 */
class OpenResult(@JvmField val code: Int, @JvmField val message: Int)
