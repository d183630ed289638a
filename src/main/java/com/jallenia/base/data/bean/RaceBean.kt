package com.jallenia.base.data.bean

/** The user's race of one tier: 1 = entered, 0 = not; yesterday's is 2 once its reward is paid. */
class RaceBean {
    var tomorrowStatus: Int = 0
    var todayStatus: Int = 0
    var yesterdayStatus: Int = 0
}
