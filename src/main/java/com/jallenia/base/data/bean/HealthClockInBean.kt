package com.jallenia.base.data.bean

/** The clock-in screen's state: its prompt and the days clocked in so far. */
class HealthClockInInfoBean {
    var prompt: String = ""
    var days: Int = 0
}

/** Today's clock-in reward; [doublePointSecret] redeems the double where [accessDoublePoint] is 1. */
class HealthClockInRewardBean {
    var accessDoublePoint: Int = 0
    var receivePoint: Int = 0
    var point: Int = 0
    var money: Double = 0.0
    var doublePointSecret: String = ""
}
