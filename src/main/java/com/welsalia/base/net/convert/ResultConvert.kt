package com.welsalia.base.net.convert

/** Marks an API call whose JSON answer is read into its declared result type. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResultConvert
