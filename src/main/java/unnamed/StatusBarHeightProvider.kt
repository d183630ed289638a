package unnamed

import android.content.res.Resources

/** The height of the status bar, which the pages' top spacer takes. */
object StatusBarHeightProvider {
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
