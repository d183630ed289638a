package unnamed

import android.content.Context

/** The daily step counts, kept in the "steps" preferences under their date (yyyy-MM-dd). */
object StepUtil {
    private fun steps(context: Context) = context.getSharedPreferences("steps", Context.MODE_PRIVATE)

    fun getTodaySteps(context: Context): Int = steps(context).getInt(DateUtil.getCurrentDate(), 0)

    fun getYesterdaySteps(context: Context): Int = steps(context).getInt(DateUtil.getDate(-1), 0)

    /** All the kept counts as one text: it changes whenever a count does. */
    fun getStepData(context: Context): String = steps(context).all.toSortedMap().toString()
}
