package unnamed

import android.content.Context
import com.cssg.flashearn.R

/**
 * The app's settings, read from res/values/config.xml; a value stored under the same name in the
 * "settings" preferences takes its place (the start and the tests point the base URL there).
 */
object AppConfig {
    private val prefs get() = App.app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val res get() = App.app.resources

    fun baseUrl(): String = prefs.getString("base_url", null) ?: res.getString(R.string.base_url)

    fun channel(): String = prefs.getString("channel", null) ?: res.getString(R.string.channel)

    fun isReviewMode(): Boolean = prefs.getBoolean("review_mode", res.getBoolean(R.bool.review_mode))

    fun isAdEnabled(): Boolean = prefs.getBoolean("ad_enabled", res.getBoolean(R.bool.ad_enabled))

    fun isGoldRestricted(): Boolean = prefs.getBoolean("gold_restricted", res.getBoolean(R.bool.gold_restricted))

    fun shouldHideWithdraw(): Boolean = prefs.getBoolean("hide_withdraw", res.getBoolean(R.bool.hide_withdraw))
}
