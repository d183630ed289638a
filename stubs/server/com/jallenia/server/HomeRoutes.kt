// Stand-in backend routes of the home tab: random and barrier gold, double mode, the seven limited-time rewards and the steps-to-gold exchange (each reward but the seven offers its double).
package com.jallenia.server

/** Seconds a started double mode lasts. */
const val DOUBLE_SECONDS = 30 * 60
const val BARRIER_POINT = 300
const val STEP_DAILY_LIMIT = 10000
const val STEP_MIN_NUMBER = 100
val STORM_REWARDS = intArrayOf(600, 1000, 2000, 3000, 5000, 7000, 10000)

class HomeState {
    var doubleEndsAt = 0L
    var stormClaimed = 0
    var stepDay = ""
    var stepsExchanged = 0
}

fun StubServer.homeRoutes() {
    fun home(user: UserState) = state("home", user) { HomeState() }

    /** The seconds of double mode left; the user's double flag follows them. */
    fun doubleLeft(user: UserState): Int {
        val left = ((home(user).doubleEndsAt - System.currentTimeMillis() + 999) / 1000).toInt().coerceAtLeast(0)
        user.startDoublePoint = if (left > 0) 1 else 0
        return left
    }

    /** Adds [base] points to the user, doubled in double mode; the reward's double is offered (receiveDoublePoint) where [offer]. */
    fun reward(user: UserState, base: Int, offer: Boolean = true): Map<String, Any> {
        val received = if (doubleLeft(user) > 0) base * 2 else base
        user.point += received
        return mapOf("receivePoint" to received, "point" to user.point, "money" to user.money,
            "accessDoublePoint" to if (offer) 1 else 0, "doublePointSecret" to if (offer) offerDouble(user, received) else "")
    }

    fun double(user: UserState): Map<String, Int> {
        val left = doubleLeft(user)
        return mapOf("startDoublePoint" to user.startDoublePoint, "leftSeconds" to left)
    }

    route("receiveRandomPoint") { user, params ->
        reward(user, params.int("point")?.takeIf { it in 1..666 } ?: throw ApiError(400, "金币数量不正确"))
    }
    route("receiveBarrierPoint") { user, _ -> reward(user, BARRIER_POINT) }
    route("startDoublePoint") { user, _ ->
        if (doubleLeft(user) > 0) throw ApiError(400, "双倍金币模式已开启")
        home(user).doubleEndsAt = System.currentTimeMillis() + DOUBLE_SECONDS * 1000L
        double(user)
    }
    route("getDoublePointInfo") { user, _ -> double(user) }
    route("getStormInfo") { user, _ -> mapOf("continuityNumber" to home(user).stormClaimed) }
    route("receiveStormPoint") { user, params ->
        val home = home(user)
        if (home.stormClaimed >= STORM_REWARDS.size) throw ApiError(400, "已通关")
        if (params.int("index") != home.stormClaimed) throw ApiError(400, "请按顺序领取")
        reward(user, STORM_REWARDS[home.stormClaimed++], offer = false) + ("continuityNumber" to home.stormClaimed)
    }
    route("exchangeStepGold") { user, params ->
        val home = home(user)
        val today = java.time.LocalDate.now().toString()
        if (home.stepDay != today) {
            home.stepDay = today
            home.stepsExchanged = 0
        }
        val steps = params.int("stepNumber") ?: throw ApiError(400, "缺少步数")
        if (home.stepsExchanged >= STEP_DAILY_LIMIT) throw ApiError(400, "今日已达上限")
        val counted = minOf(steps, STEP_DAILY_LIMIT - home.stepsExchanged)
        if (counted < STEP_MIN_NUMBER) throw ApiError(400, "多多运动，赚取更多金币")
        home.stepsExchanged += counted
        reward(user, counted / 2)
    }
}
