package com.jallenia.base.data.bean

/** Coins received: the amount, and the balance after it in points and money. */
class GetGoldBean {
    var receivePoint: Int = 0
    var point: Int = 0
    var money: Float = 0f
}
