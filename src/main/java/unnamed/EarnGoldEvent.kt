package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Carries freshly loaded earn data to the earn page; data and information are the same payload. */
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
