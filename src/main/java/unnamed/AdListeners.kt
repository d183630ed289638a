package unnamed

typealias AdLoadListener = FeedAdListener
typealias AdCallback = FeedAdListener
