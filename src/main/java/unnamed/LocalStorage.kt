package unnamed

import android.content.Context

/** Small values kept on the device (SharedPreferences "storage"); the type follows the value or the default. */
object LocalStorage {
    private val prefs get() = App.app.getSharedPreferences("storage", Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        else -> prefs.getString(key, default.toString())!!
    }

    fun getInt(context: Context, key: String, default: Int = 0): Int = get(key, default) as Int

    fun putInt(context: Context, key: String, value: Int) = put(key, value)
}

typealias SpHelper = LocalStorage
typealias SpUtils = LocalStorage
