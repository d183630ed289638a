package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object AppHelper {
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", text))
    }

    /** Whether the withdraw entries are hidden (the settings' hide_withdraw). */
    fun shouldHideWithdraw(context: Context): Boolean = AppConfig.shouldHideWithdraw()

    /** With ads off the ad banner and the entries shown beside it are hidden. */
    fun hasAdFree(context: Context): Boolean = !AppConfig.isAdEnabled()
}
