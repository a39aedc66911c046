/*
 * Immutable download parameters; range defaults to 0 and bufferSize to 1024.
 */
package com.rainy.http.utils

data class DownRequest(
    val range: Long = 0,
    val destPath: String,
    val url: String,
    val name: String,
    val bufferSize: Long = 1024,
    val tag: String? = null
)
