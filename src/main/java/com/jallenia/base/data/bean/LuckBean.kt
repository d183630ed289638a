package com.jallenia.base.data.bean

/** The user's luck wheel: phone fragments (of 100), chances left today, recharge chances, cool-down seconds. */
class LuckBean(var mobileFragment: Int, var todayLeftNumber: Int, var remainNumber: Int, var timeSlot: Int)

/** A draw: the prize's index on the wheel, what it paid and the user's totals after it. */
class LuckDrawBean(
    val index: Int,
    val timeSlot: Int,
    val mobileFragment: Int,
    val receivePoint: Int,
    val receiveMobileFragment: Int,
    val point: Int,
    val money: Double,
)
