// Part of the backend stand-in: the luck wheel. Per user it keeps the chances left today, the recharge chances,
// the phone fragments and the cool-down; a draw picks a prize by its weight and pays it.
package com.jallenia.server

import java.time.LocalDate
import kotlin.random.Random

/** One prize of the wheel: type 2 is phone fragments, type 1 coins. */
class LuckPrize(val type: Int, val number: Int, val weight: Double)

/** The wheel's eight prizes in the order of the app's cells, with the weights of the app's table. */
val LUCK_PRIZES = listOf(
    LuckPrize(1, 1000, 0.3), LuckPrize(2, 1, 0.3), LuckPrize(1, 2000, 0.1), LuckPrize(2, 2, 0.15),
    LuckPrize(1, 3000, 0.05), LuckPrize(2, 5, 0.05), LuckPrize(1, 4000, 0.03), LuckPrize(2, 10, 0.02),
)
const val LUCK_DAILY_CHANCES = 10
/** Draws a day that start no cool-down; each later draw does. */
const val LUCK_FREE_DRAWS = 3
const val LUCK_COOL_DOWN_SECONDS = 300
const val LUCK_FRAGMENT_GOAL = 100

/** A user's wheel; a new day gives back the day's chances. */
class LuckState {
    var day: LocalDate = LocalDate.now()
    var drawsToday = 0
    var remainNumber = 0
    var mobileFragment = 0
    var coolDownUntil = 0L

    fun timeSlot(): Int = maxOf(0L, (coolDownUntil - System.currentTimeMillis() + 999) / 1000).toInt()

    fun rollDay() {
        if (day == LocalDate.now()) return
        day = LocalDate.now()
        drawsToday = 0
        coolDownUntil = 0
    }

    fun toJson() = mapOf(
        "mobileFragment" to mobileFragment, "todayLeftNumber" to LUCK_DAILY_CHANCES - drawsToday,
        "remainNumber" to remainNumber, "timeSlot" to timeSlot(),
    )
}

fun StubServer.luck(user: UserState): LuckState = state("luck", user) { LuckState() }.also { it.rollDay() }

fun StubServer.luckRoutes() {
    route("getLuckInfo") { user, _ -> luck(user).toJson() }
    route("startLuckDraw") { user, _ ->
        val luck = luck(user)
        if (luck.drawsToday >= LUCK_DAILY_CHANCES) throw ApiError(400, "次数已用完")
        if (luck.timeSlot() > 0) throw ApiError(400, "请倒计时结束后再来")
        var roll = Random.nextDouble() * LUCK_PRIZES.sumOf { it.weight }
        val index = LUCK_PRIZES.indexOfFirst { roll -= it.weight; roll < 0 }.takeIf { it >= 0 } ?: LUCK_PRIZES.lastIndex
        val prize = LUCK_PRIZES[index]
        luck.drawsToday++
        if (luck.remainNumber > 0) luck.remainNumber--
        var receivePoint = 0
        var receiveFragment = 0
        if (prize.type == 2) {
            receiveFragment = minOf(prize.number, LUCK_FRAGMENT_GOAL - luck.mobileFragment)
            luck.mobileFragment += receiveFragment
        } else {
            receivePoint = if (user.startDoublePoint == 1) prize.number * 2 else prize.number
            user.point += receivePoint
        }
        if (luck.drawsToday > LUCK_FREE_DRAWS) luck.coolDownUntil = System.currentTimeMillis() + LUCK_COOL_DOWN_SECONDS * 1000L
        mapOf(
            "index" to index, "timeSlot" to luck.timeSlot(), "mobileFragment" to luck.mobileFragment,
            "receivePoint" to receivePoint, "receiveMobileFragment" to receiveFragment,
            "point" to user.point, "money" to user.money,
        )
    }
}
