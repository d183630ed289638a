package unnamed

import android.content.Context

/** What the race page reads of the stores: the user (UserInfoManager) and the step counts (StepRepository). */
object CacheUtil {
    fun getUserInfo(context: Context) = UserInfoManager.getUserInfo(context)

    fun getStepData(context: Context) = StepUtil.getStepData(context)
}
