/*
 * Names three directions, ALL, BEFORE and AFTER, with ordinals 0 to 2.
 */
package com.quaravia.aicameraxiuxiu.data.bean.time_picker

enum class Direction {
    ALL, // 0
    BEFORE,  // 1
    AFTER ;
}
