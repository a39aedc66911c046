/*
 * Five accuracy levels from YEAR to SEC, with ordinals 0 to 4 in that order.
 */
package com.quaravia.aicameraxiuxiu.data.bean.time_picker

enum class TimeAccuracy {
    YEAR, // 0
    MONTH, // 1
    DAY, // 2
    MIN, // 3
    SEC; // 4
}
