/*
 * Holds the key, secret, base64 image and filter type for one filter request.
 */
package com.quaravia.aicameraxiuxiu.data.bean

data class PostFilterBean(
    var api_key: String,
    var api_secret: String,
    var image_base64: String,
    var filter_type: String,
)
