package unnamed

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean

interface MainFragmentViewInterface {
    /** The barrier gold was claimed [count] times. */
    fun updatePointCount(count: Int) {}

    /** The top gold slot [position] now holds [randomDataBean]. */
    fun onItemChanged(position: Int, randomDataBean: RandomDataBean)

    fun onQueryRandomDataFail()

    /** The amounts shown must be computed again (double mode started or ended). */
    fun updateTopGold()

    fun updateLoginInfo(information: EarnGoldBean?)

    /** Double mode runs for [time] more seconds. */
    fun startDoubleCountdown(time: Int)

    /** [count] of the seven limited-time rewards are claimed. */
    fun onStormClaimedCount(count: Int)
}

interface BaseView<T>
