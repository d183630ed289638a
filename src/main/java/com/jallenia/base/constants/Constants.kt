package com.jallenia.base.constants

/** The home tab's numbers. */
object Constants {
    /** Random gold claims before the login check. */
    val directRandomCount = 3
    val randomPointFrom = 20
    val randomPointTo = 100

    /** Steps counted for gold per day; the server caps the exchange the same way. */
    fun getDailyStepNumberLimit(): Int = 10000

    fun getReceiveStepMinNumber(): Int = 100

    /** Milliseconds before a claimed top gold slot shows again (the two gold slots, the others). */
    fun getRandomReShowTime(): Long = 30_000L

    fun getRandomOtherReShowTime(): Long = 60_000L
}
