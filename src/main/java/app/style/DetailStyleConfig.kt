/*
 * Gson-mapped configuration holding one integer detail style, defaulting to 1.
 */
package app.style

import com.google.gson.annotations.SerializedName as c

class DetailStyleConfig {
    @JvmField
    @c("mimarket_detail_style")
    val detailStyle: Int = 1 // style 的版本，先写死
}
