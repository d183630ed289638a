package com.jallenia.base.data.bean

/** The user's earn-gold (sign-in) state. */
class EarnGoldBean {
    var doubleSigned: Int = 0
    var doubleSignedSecret: String = ""
    var continuityDays: Int = 0
}
