/*
 * Sends debug messages to Logcat under the tag LogUtil.
 */
package unnamed

import android.util.Log

object LogUtil {
    fun d(msg: String) {
        Log.d("LogUtil", msg)
    }
}
