package unnamed

/** The app's channel (AppConfig); "001" shows every feature. */
object ChannelUtil {
    fun getChannel(): String = AppConfig.channel()
}
