package app.style

import y8.c

/**
 * Holds the detail style version, which defaults to 1.
 */
class DetailStyleConfig {
    @c("mimarket_detail_style")
    val detailStyle: Int = 1 // style 的版本，先写死
}
