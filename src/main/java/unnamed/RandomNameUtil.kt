package unnamed

import kotlin.random.Random

/** A made-up user for the winners' marquee: a masked phone number. */
object RandomNameUtil {
    fun randomName(): String = "1${Random.nextInt(30, 90)}****${Random.nextInt(1000, 10000)}"
}
