package com.jallenia.base.data.bean

/** The clock-in screen's state: its prompt and the days clocked in so far. */
class HealthClockInInfoBean {
    var prompt: String = ""
    var days: Int = 0
}
