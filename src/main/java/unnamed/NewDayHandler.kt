package unnamed

/** Hears that a page saw the date change while the app ran; the pages refetch their own data. */
object NewDayHandler {
    fun onDayChanged() = LogUtil.d("new day ${DateUtil.getCurrentDate()}")
}
