package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** A screen that shows the earn data EarnFragmentPresenter loads. */
interface EarnGoldView {
    fun onEarnGoldLoaded(bean: EarnGoldBean?)
}
