package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** The sign-in and task data loaded again, for the pages that show it. */
class EarnGoldEvent {
    var earnGoldBean: EarnGoldBean? = null

    // The same payload under the other names its senders use.
    var data: EarnGoldBean? by this::earnGoldBean
    var information: EarnGoldBean? by this::earnGoldBean
}
