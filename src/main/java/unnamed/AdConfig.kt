package unnamed

/** The ad settings as the pages check them; a changed value makes a page drop its shown ad. */
object AdConfig {
    fun isEnabled(): Boolean = AppConfig.isAdEnabled()

    fun getConfigValue(): String = isEnabled().toString()
}
