package com.syretix.zkjk.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own key/value store (one SharedPreferences file). A value is read back with the type of
 * the default passed to [get], so callers cast the result to that type.
 */
object SharedPrefs {

    private const val FILE_NAME = "app_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Stores a String, Int, Long, Float or Boolean under its own type; anything else is stored as its
     * toString(), and null removes the key.
     */
    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        val editor = prefs(context).edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * Reads the key with the type of [defaultValue] (String, Int, Long, Float or Boolean); a missing key
     * gives [defaultValue]. With a null default the value is read as a String.
     */
    @JvmStatic
    operator fun get(context: Context, key: String, defaultValue: Any?): Any? {
        val sp = prefs(context)
        return when (defaultValue) {
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is String -> sp.getString(key, defaultValue)
            else -> sp.getString(key, null)
        }
    }
}
