/*
 * Envelope for a response: nullable data, an integer code defaulting to 0 and a nullable message,
 * all printed by toString.
 */
package com.image.processing.data.net

class HttpOuterResult<T> {

    var data: T? = null

    var code: Int = 0

    var msg: String? = null

    override fun toString(): String {
        return "HttpResult{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\''.toString() +
                '}'.toString()
    }
}
