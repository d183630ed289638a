package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app keeps them. */
object DateUtil {
    /** Today as yyyy-MM-dd. */
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}

typealias DateHelper = DateUtil
