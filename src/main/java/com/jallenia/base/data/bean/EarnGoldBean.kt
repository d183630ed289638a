package com.jallenia.base.data.bean

/** The sign-in and task data of the earn page. */
class EarnGoldBean {
    var doubleSigned: Int = 0
    var doubleSignedSecret: String = ""
    var continuityDays: Int = 0
    var newbieTaskList: MutableList<TaskItem> = ArrayList()
    var pointDailyTaskList: MutableList<TaskItem> = ArrayList()
    var sportsClockInList: MutableList<TaskItem> = ArrayList()
}

/** A task of the earn page: its kind and whether it is done (1). */
class TaskItem {
    var type: Int = 0
    var isComplete: Int = 0
    var id: String? = null
}
