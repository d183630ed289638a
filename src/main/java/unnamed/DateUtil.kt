package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates as the step store keeps them: yyyy-MM-dd. */
object DateUtil {
    private fun format(daysAgo: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.time)

    fun today(): String = format(0)

    fun yesterday(): String = format(1)

    /** The seven days up to today, oldest first. */
    fun getWeekDates(): List<String> = (6 downTo 0).map { format(it) }

    /** The signed-in user's key (the store keeps no phone number): it changes when the user does. */
    fun getUserPhone(): String? = UserInfoManager.getUserToken(App.app)
}

typealias DateHelper = DateUtil
