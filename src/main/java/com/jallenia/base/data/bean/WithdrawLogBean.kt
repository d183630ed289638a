package com.jallenia.base.data.bean

/** A withdraw record with its certification details and, where it failed, the reason. */
class WithdrawLogBean {
    var id: Long = -1
    var withdrawStatus: Int = 0
    var retryStatus: Int = 0
    var applyFailReason: String? = null
    var failReason: String? = null
    var realName: String? = null
    var mobile: String? = null
    var idCardNo: String? = null
}
