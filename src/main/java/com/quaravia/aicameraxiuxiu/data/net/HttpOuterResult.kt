/*
 * Mutable response envelope holding a payload of type T, an integer code that defaults to 0, and a
 * message, all printable through toString.
 */
package com.quaravia.aicameraxiuxiu.data.net

class HttpOuterResult<T> {

    var data: T? = null
    var code = 0
    var msg: String? = null

    override fun toString(): String {
        return "HttpResult{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\''.toString() +
                '}'.toString()
    }
}
