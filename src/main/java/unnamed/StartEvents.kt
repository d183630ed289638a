package unnamed

/** Sticky: the user started using the app; the home tab restarts its withdraw countdown. */
class StartUseEvent

/** Double mode started. */
class StartDoubleEvent
