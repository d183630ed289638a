package unnamed

import android.os.SystemClock
import android.view.View

/** Clicks within this many milliseconds of the last one handled are dropped. */
const val CLICK_INTERVAL = 500L

fun View.clickWithDebounce(action: (View) -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= CLICK_INTERVAL) {
            last = now
            action(it)
        }
    }
}

fun View.singleClick(action: (View) -> Unit) = clickWithDebounce(action)

fun View.throttleClick(action: (View) -> Unit) = clickWithDebounce(action)

fun View.once(action: (View) -> Unit) = clickWithDebounce(action)

object ClickUtils {
    fun setThrottleClickListener(view: View, action: (View?) -> Unit) = view.clickWithDebounce(action)
}

object ViewUtils {
    fun setOnClickListenerDelay(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)
}
