/*
 * Mutable progress holder with current and total sizes, all starting at zero.
 */
package com.rainy.http.utils

data class ProgressData(
    var progress: Int = 0,
    var currentSize: Long = 0,
    var totalSize: Long = 0
)
