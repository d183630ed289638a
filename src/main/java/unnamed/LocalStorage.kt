/*
 * Reads and writes the "local" preferences of the application context. Writes use apply, which
 * saves in the background, and reads return the default when a key is missing.
 */
package unnamed

import android.content.Context

/** Small values kept on the device. */
object LocalStorage {
    private val prefs get() = App.app.getSharedPreferences("local", Context.MODE_PRIVATE)

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun get(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getInt(context: Context, key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun putInt(context: Context, key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
