package unnamed

import android.content.Context
import com.jallenia.base.data.bean.StepDataBean

/** The step store: each day's steps (written by StepService) and the steps already exchanged for gold today. */
object StepRepository {
    private fun prefs(context: Context) = context.getSharedPreferences("steps", Context.MODE_PRIVATE)

    fun getTodaySteps(context: Context): Int = prefs(context).getInt("day:" + DateUtil.today(), 0)

    fun getYesterdaySteps(context: Context): Int = prefs(context).getInt("day:" + DateUtil.yesterday(), 0)

    fun saveTodaySteps(context: Context, steps: Int) = prefs(context).edit().putInt("day:" + DateUtil.today(), steps).apply()

    fun getReceivedSteps(context: Context): Int = prefs(context).getInt("received:" + DateUtil.today(), 0)

    fun setReceivedSteps(context: Context, steps: Int) = prefs(context).edit().putInt("received:" + DateUtil.today(), steps).apply()

    /** Every day with a record. */
    fun getHistoryDataList(context: Context): List<StepDataBean> = prefs(context).all
        .filterKeys { it.startsWith("day:") }
        .map { (key, steps) -> StepDataBean(key.removePrefix("day:"), steps as Int) }
}

typealias StepUtil = StepRepository
