package unnamed

/** The app's channel (AppConfig); "001" shows every feature. */
object ChannelUtil {
    fun getChannel(): String = AppConfig.channel()

    fun channel(): String = getChannel()
}

typealias H5Config = ChannelUtil
typealias ChannelManager = ChannelUtil
