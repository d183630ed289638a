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

private var lastCallback: Long? = null

/** The debounce in the form of a check: false within [CLICK_INTERVAL] ms of the last callback it let through. */
fun isCallbackEnabled(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (lastCallback != null && now - lastCallback!! < CLICK_INTERVAL) return false
    lastCallback = now
    return true
}
