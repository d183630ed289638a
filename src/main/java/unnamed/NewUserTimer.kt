package unnamed

import android.content.Context

/** The new user's withdraw countdown: it runs from the first start for [DURATION] ms. */
object NewUserTimer {
    const val DURATION = 10 * 60 * 1000L

    private val prefs get() = App.app.getSharedPreferences("new_user", Context.MODE_PRIVATE)

    private fun startTime(): Long = prefs.getLong("start", 0L).takeIf { it > 0 }
        ?: System.currentTimeMillis().also { prefs.edit().putLong("start", it).apply() }

    fun getRemainingMillis(): Long = (startTime() + DURATION - System.currentTimeMillis()).coerceAtLeast(0)

    fun isCountdownFinished(): Boolean = getRemainingMillis() == 0L

    /** The withdraw red packet shows unless withdraw is hidden. */
    fun isShowRedPacket(): Boolean = !AppConfig.shouldHideWithdraw()
}
