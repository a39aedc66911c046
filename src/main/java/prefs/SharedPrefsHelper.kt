package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's settings file "app_prefs". */
object SharedPrefsHelper {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String, defValue: String?): String? = prefs(context).getString(key, defValue)

    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    /** The stored value of any type, or defValue when there is none. */
    fun get(context: Context, key: String, defValue: Any?): Any? = prefs(context).all[key] ?: defValue

    /** Stores a String, Int, Long, Float, Boolean or a set of Strings. */
    @Suppress("UNCHECKED_CAST")
    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> throw IllegalArgumentException("$key: ${value.javaClass.name} cannot be stored")
        }
        editor.apply()
    }
}
