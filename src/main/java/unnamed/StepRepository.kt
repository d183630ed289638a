package unnamed

import android.content.Context
import com.jallenia.base.data.bean.StepDataBean

/**
 * The step store, in the "steps" preferences: each day's steps under its date (yyyy-MM-dd, written
 * by StepService) and the steps already exchanged for gold under "received:" and the date.
 */
object StepRepository {
    private fun steps(context: Context) = context.getSharedPreferences("steps", Context.MODE_PRIVATE)

    fun getTodaySteps(context: Context): Int = steps(context).getInt(DateUtil.getCurrentDate(), 0)

    fun getYesterdaySteps(context: Context): Int = steps(context).getInt(DateUtil.getDate(-1), 0)

    fun saveTodaySteps(context: Context, count: Int) = steps(context).edit().putInt(DateUtil.getCurrentDate(), count).apply()

    fun getReceivedSteps(context: Context): Int = steps(context).getInt("received:" + DateUtil.getCurrentDate(), 0)

    fun setReceivedSteps(context: Context, count: Int) =
        steps(context).edit().putInt("received:" + DateUtil.getCurrentDate(), count).apply()

    /** Every day with a count. */
    fun getHistoryDataList(context: Context): List<StepDataBean> = steps(context).all
        .filterKeys { !it.startsWith("received:") }
        .map { (date, count) -> StepDataBean(date, count as Int) }

    /** All the kept counts as one text: it changes whenever a count does. */
    fun getStepData(context: Context): String = steps(context).all.toSortedMap().toString()
}
