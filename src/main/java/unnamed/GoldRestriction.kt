package unnamed

import android.content.Context

/** Whether gold is restricted (AppConfig): the home tab then shows steps only. */
object GoldRestriction {
    fun isRestricted(context: Context): Boolean = AppConfig.isGoldRestricted()
}
