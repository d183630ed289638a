// Stand-in for the backend's race: per user and tier (1000, 3000, 8000 steps) the entries by day, and the tier's
// reward paid once when yesterday's steps, sent encrypted with the user's step salt, reach the tier.
package com.jallenia.server

import java.security.MessageDigest
import java.time.LocalDate
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** One race a user entered; [rewarded] once its reward is paid. */
class RaceEntry(var rewarded: Boolean = false)

/** A user's race entries under "<day>/<tier>". */
class RaceState {
    val entries = HashMap<String, RaceEntry>()
}

/** Points a finisher of each tier gets: the free entry's rate the app shows, doubled in double mode. */
val raceRewards = mapOf(1000 to 300, 3000 to 380, 8000 to 460)

fun StubServer.raceRoutes() {
    fun tier(value: Int?) = value?.takeIf { it in raceRewards } ?: throw ApiError(400, "没有这个赛事")
    fun entries(user: UserState) = state("race", user) { RaceState() }.entries
    fun entry(user: UserState, daysFromToday: Long, tier: Int) = entries(user)["${LocalDate.now().plusDays(daysFromToday)}/$tier"]

    route("getRaceInfo") { user, params ->
        val tier = tier(params.int("stepNumber"))
        val yesterday = entry(user, -1, tier)
        mapOf(
            "tomorrowStatus" to if (entry(user, 1, tier) != null) 1 else 0,
            "todayStatus" to if (entry(user, 0, tier) != null) 1 else 0,
            "yesterdayStatus" to when { yesterday == null -> 0; yesterday.rewarded -> 2; else -> 1 },
        )
    }
    route("signUpRace") { user, params ->
        val tier = tier(params.int("stepNumber"))
        if (entry(user, 1, tier) != null) throw ApiError(400, "已报名明日赛事")
        entries(user)["${LocalDate.now().plusDays(1)}/$tier"] = RaceEntry()
        null
    }
    route("getRaceReward") { user, params ->
        val tier = tier(params.int("targetStepNumber"))
        val entry = entry(user, -1, tier) ?: throw ApiError(400, "未报名昨日赛事")
        if (entry.rewarded) throw ApiError(400, "奖励已领取")
        val steps = decryptSteps(params.string("stepData"), user.stepSalt) ?: throw ApiError(400, "步数数据无效")
        if (steps < tier) throw ApiError(400, "昨日步数未达标")
        entry.rewarded = true
        val reward = raceRewards.getValue(tier) * (if (user.startDoublePoint == 1) 2 else 1)
        user.point += reward
        mapOf("receivePoint" to reward, "point" to user.point)
    }
}

/** The app's encrypted step count: AES-GCM under SHA-256(salt)'s first 16 bytes, Base64 of IV (12 bytes) + cipher text. */
private fun decryptSteps(data: String?, salt: String): Int? = runCatching {
    val bytes = Base64.getDecoder().decode(data)
    val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(salt.toByteArray()).copyOf(16), "AES")
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
    String(cipher.doFinal(bytes, 12, bytes.size - 12)).toInt()
}.getOrNull()
