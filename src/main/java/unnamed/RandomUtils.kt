package unnamed

import kotlin.random.Random

object RandomUtils {
    /** A random number from [from] to [to], both included. */
    fun nextInt(from: Int, to: Int): Int = Random.nextInt(from, to + 1)
}

/** The kinds of the home's top gold slots. */
enum class RandomType(val code: Int) {
    point(1), barrier(2), h5(3)
}
