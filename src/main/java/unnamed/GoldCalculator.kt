package unnamed

/** A reward shown to the user: its base amount, doubled while the user's double mode runs. */
object GoldCalculator {
    fun calculate(point: Int, startDoublePoint: Int, base: Long): Long =
        if (startDoublePoint == 1) base * 2 else base

    fun calculateGold(point: Int, startDoublePoint: Int, base: Int): String =
        calculate(point, startDoublePoint, base.toLong()).toString()
}
