/*
 * Gives the number of days in a zero-based Calendar month, for example 29 for month 1 of a leap
 * year, and 0 for null or non-positive input or a failed lookup.
 */
package date.picker

import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

abstract class DatePickerHelper {

    companion object {
        @JvmStatic
        fun getMaxDayOfMonth(year: Int?, month: Int?): Int {
            if (year == null || month == null || year <= 0 || month < 0) return 0
            try {
                val cal = Calendar.getInstance()
                // Clearing drops today's day of month; otherwise, on day 31, setting month 1 would
                // roll the calendar into March and give 31.
                cal.clear()
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            } catch (e: Exception) {
            }
            return 0
        }
    }

    /**
     * Subclasses supply a binder for the picker at each index.
     */
    abstract fun createPickerBinder(index: Int, dp: NumberPicker?): DatePickerBinder

}
