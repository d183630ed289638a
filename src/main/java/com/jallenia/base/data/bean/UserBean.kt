package com.jallenia.base.data.bean

/** The user, as the server returns it and the user store keeps it. */
class UserBean {
    var token: String = ""
    var point: Int = 0
    var money: Double = 0.0
    var startDoublePoint: Int = 0
    var hasWithdraw: Int = 0
    var valid: Int = 0
    var nickname: String? = null
    var headimgurl: String? = null
    var inviteCode: String = ""
    var stepSalt: String = ""
    var bindMobile: Int = 0
    var bindWechat: Int = 0
    var bindInviteCode: Int = 0
}
