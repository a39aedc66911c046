package com.welsalia.base.net.convert

/** Marks an API method whose response body is the result itself, not wrapped in an HttpOuterResult. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConvertMark
