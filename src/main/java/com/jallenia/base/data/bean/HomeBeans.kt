package com.jallenia.base.data.bean

/** A reward the server granted (gold slots, step exchange, clock-in): the points received, the new balance and its money, and the double it offers. */
class BarrierBean {
    var doublePointSecret: String = ""
    var accessDoublePoint: Int = 0
    var receivePoint: Int = 0
    var point: Int = 0
    var money: Double = 0.0
}

/** A top gold slot of the home tab: its kind (RandomType), amount, h5 entry and whether it is claimed (status 1). */
class RandomDataBean {
    var status: Int = 0
    var point: Int = 0
    var randomType: Int = 0
    var h5Type: Int = 0
}

/** One day's steps. */
class StepDataBean(val curDate: String, val steps: Int)

/** Double mode: on (1) and its seconds left. */
class DoublePointBean {
    var startDoublePoint: Int = 0
    var leftSeconds: Int = 0
}

/** The limited-time rewards: how many of the seven are claimed, and the reward just claimed. */
class StormBean {
    var continuityNumber: Int = 0
    var receivePoint: Int = 0
    var point: Int = 0
    var money: Double = 0.0
}
