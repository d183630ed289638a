// Stand-in backend: the earn page's endpoints, the seven-day sign-in streak with its daily sign and the task lists.
package com.jallenia.server

import java.time.LocalDate
import java.util.UUID

/** A user's sign-in streak and the days their newbie tasks were first seen done. */
class EarnState {
    /** Days signed in a row, up to [lastSigned]. */
    var streak = 0
    var lastSigned: LocalDate? = null
    var secret = ""
    var secretDay: LocalDate? = null
    val newbieDone = HashMap<Int, LocalDate>()

    /** Today's sign secret: a new one each day. */
    fun secret(today: LocalDate): String {
        if (secretDay != today) {
            secret = UUID.randomUUID().toString()
            secretDay = today
        }
        return secret
    }

    /** The streak's day today: the signed days, one more while today is still open; 0 once a day was missed. */
    fun continuityDays(today: LocalDate) = when (lastSigned) {
        today -> streak
        today.minusDays(1) -> streak + 1
        else -> 0
    }
}

/** The base amount of each streak day; day seven's holds after it. */
val SIGN_REWARDS = intArrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

private val NEWBIE_TASKS = listOf<Triple<Int, String, (UserState) -> Int>>(
    Triple(1, "首次提现", { it.hasWithdraw }),
    Triple(2, "绑定手机号", { it.bindMobile }),
    Triple(3, "绑定微信", { it.bindWechat }),
    Triple(4, "填写邀请码", { it.bindInviteCode }),
)

private val CLOCK_IN_TASKS = listOf("早起打卡", "运动打卡", "早睡打卡")

private fun task(type: Int, title: String, isComplete: Int, id: String? = null) =
    mapOf("id" to id, "type" to type, "title" to title, "isComplete" to isComplete)

fun StubServer.earnRoutes() {
    route("getEarnGold") { user, _ ->
        val earn = state("earn", user) { EarnState() }
        val today = LocalDate.now()
        val signedToday = earn.lastSigned == today
        // A newbie task is done by the user's own flag; once done on an earlier day it is no longer offered.
        val newbie = NEWBIE_TASKS.map { (type, title, flag) ->
            val doneDay = if (flag(user) == 1) earn.newbieDone.getOrPut(type) { today } else null
            if (doneDay == null) earn.newbieDone.remove(type)
            task(type, title, if (doneDay == null) 0 else if (doneDay < today) -1 else 1)
        }
        mapOf(
            "continuityDays" to earn.continuityDays(today),
            "doubleSigned" to if (signedToday) 1 else 0,
            "doubleSignedSecret" to earn.secret(today),
            "newbieTaskList" to newbie,
            "pointDailyTaskList" to listOf(
                task(2, "每日签到", if (signedToday) 1 else 0, "sign"),
                task(2, "分享给好友", 0, "share"),
                task(3, "看视频赚金币", 0, "video"),
            ),
            "sportsClockInList" to CLOCK_IN_TASKS.mapIndexed { i, title -> task(i + 1, title, 0) },
        )
    }
    route("doubleSign") { user, params ->
        val earn = state("earn", user) { EarnState() }
        val today = LocalDate.now()
        if (params.string("doubleSignedSecret") != earn.secret(today)) throw ApiError(403, "签到已过期，请刷新")
        if (earn.lastSigned == today) throw ApiError(409, "今天已签到")
        earn.streak = if (earn.lastSigned == today.minusDays(1)) earn.streak + 1 else 1
        earn.lastSigned = today
        val amount = SIGN_REWARDS[minOf(earn.streak, 7) - 1] * (if (user.startDoublePoint == 1) 2 else 1)
        user.point += amount
        mapOf("receivePoint" to amount, "point" to user.point, "money" to user.money)
    }
}
