package unnamed

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

typealias EventDispatcher = EventBus
typealias EventCenter = EventBus
typealias EventHub = EventBus
typealias EventSubscriber = Subscribe
typealias SubscribeEvent = Subscribe
