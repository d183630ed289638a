// Server stand-in routes: the health clock-in (a once-a-day reward with a double), the double's redemption, and certification.
package com.jallenia.server

import java.time.LocalDate
import java.util.UUID

class ClockInState {
    var days = 0
    var lastDay: LocalDate? = null
}

class Certification(val name: String, val mobile: String, val card: String, val order: String)

/** Points of one health clock-in. */
const val CLOCK_IN_POINTS = 100

/** Offers [user] a double of [points]: the secret returned redeems it once through receiveDoublePoint. */
fun StubServer.offerDouble(user: UserState, points: Int): String =
    UUID.randomUUID().toString().also { state("double", user) { HashMap<String, Int>() }[it] = points }

/** An 18-character resident ID: 17 digits, then the check character of their weighted sum. */
fun isIdCard(card: String): Boolean {
    if (!card.matches(Regex("\\d{17}[\\dX]"))) return false
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val sum = (0 until 17).sumOf { (card[it] - '0') * weights[it] }
    return "10X98765432"[sum % 11] == card[17]
}

fun StubServer.clockInRoutes() {
    route("getHealthClockInInfo") { user, _ ->
        val clockIn = state("clockIn", user) { ClockInState() }
        val done = clockIn.lastDay == LocalDate.now()
        mapOf("days" to clockIn.days, "prompt" to if (done) "今日已打卡，明天再来" else "今日打卡可领${CLOCK_IN_POINTS}金币")
    }
    route("getHealthClockInReward") { user, _ ->
        val clockIn = state("clockIn", user) { ClockInState() }
        if (clockIn.lastDay == LocalDate.now()) throw ApiError(400, "今日已打卡")
        clockIn.lastDay = LocalDate.now()
        clockIn.days++
        user.point += CLOCK_IN_POINTS
        mapOf(
            "accessDoublePoint" to 1, "receivePoint" to CLOCK_IN_POINTS, "point" to user.point, "money" to user.money,
            "doublePointSecret" to offerDouble(user, CLOCK_IN_POINTS),
        )
    }
    route("receiveDoublePoint") { user, params ->
        val points = state("double", user) { HashMap<String, Int>() }.remove(params.string("doublePointSecret"))
            ?: throw ApiError(400, "翻倍奖励已领取")
        user.point += points
        mapOf("receivePoint" to points, "point" to user.point, "money" to user.money)
    }
    route("submitCertification") { user, params ->
        val name = params.string("name").orEmpty()
        val mobile = params.string("mobile").orEmpty()
        val card = params.string("card").orEmpty().uppercase()
        if (name.length < 2) throw ApiError(400, "请输入真实姓名")
        if (!mobile.matches(Regex("1\\d{10}"))) throw ApiError(400, "手机号码格式错误")
        if (!isIdCard(card)) throw ApiError(400, "身份证号码格式错误")
        state("certification", user) { ArrayList<Certification>() }.add(Certification(name, mobile, card, params.string("order").orEmpty()))
        null
    }
}
