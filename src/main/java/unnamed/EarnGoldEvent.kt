package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Posted when the earn-gold state was fetched again. */
class EarnGoldEvent {
    var earnGoldBean: EarnGoldBean? = null
}
