package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates of the device's clock: today's date key, the day's seconds, and the days around today. */
object DateUtil {
    /** The date [daysFromToday] days from today, in [pattern]. */
    fun getDate(daysFromToday: Int, pattern: String = "yyyy-MM-dd"): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, daysFromToday)
        return SimpleDateFormat(pattern, Locale.CHINA).format(calendar.time)
    }

    fun getCurrentDate(): String = getDate(0)

    /** Seconds since midnight. */
    fun getSecondsOfDay(): Int {
        val now = Calendar.getInstance()
        return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
    }

    // Days from today to each day of the race.
    fun getDaysToTomorrow(): Int = 1

    fun getDaysToToday(): Int = 0

    fun getDaysToYesterday(): Int = -1

    fun getTomorrowText(): String = getDate(getDaysToTomorrow(), "MM月dd日")

    fun getTodayText(): String = getDate(getDaysToToday(), "MM月dd日")

    fun getYesterdayText(): String = getDate(getDaysToYesterday(), "MM月dd日")

    /** The seven days up to today, oldest first (the home's week chart). */
    fun getWeekDates(): List<String> = (-6..0).map { getDate(it) }

    /** The signed-in user's key (the store keeps no phone number): it changes when the user does. */
    fun getUserPhone(): String? = UserInfoManager.getUserToken(App.app)
}
