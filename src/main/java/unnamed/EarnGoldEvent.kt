package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Posted on the event bus when the user's earn-gold data has been loaded; its callers name the payload three ways. */
class EarnGoldEvent {
    var earnGoldBean: EarnGoldBean? = null

    var data: EarnGoldBean? by ::earnGoldBean

    var information: EarnGoldBean? by ::earnGoldBean
}
