package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Posted when the earn-gold state was fetched again; its payload goes by three names. */
class EarnGoldEvent {
    var earnGoldBean: EarnGoldBean? = null

    var data: EarnGoldBean?
        get() = earnGoldBean
        set(value) { earnGoldBean = value }

    var information: EarnGoldBean?
        get() = earnGoldBean
        set(value) { earnGoldBean = value }
}

typealias InitEarnPageEvent = EarnGoldEvent
