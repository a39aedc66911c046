package com.welsalia.base.net.convert

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures a generic type for a JSON adapter: `object : TypeToken<List<X>>() {}.type`. */
abstract class TypeToken<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
