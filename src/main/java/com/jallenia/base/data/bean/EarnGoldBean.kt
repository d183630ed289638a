package com.jallenia.base.data.bean

/** The earn page's data: the sign-in streak, today's sign state and the three task lists. */
class EarnGoldBean {
    var continuityDays: Int = 0
    var doubleSigned: Int = 0
    var doubleSignedSecret: String = ""
    var newbieTaskList: List<TaskItem> = emptyList()
    var pointDailyTaskList: MutableList<TaskItem> = mutableListOf()
    var sportsClockInList: List<TaskItem> = emptyList()
}

/** One task of a list: isComplete is 1 done, 0 open, -1 not offered. */
class TaskItem {
    var id: String? = null
    var type: Int = 0
    var title: String = ""
    var isComplete: Int = 0
}

/** The answer to a sign: the points received and the new balance. */
class DoubleSignBean(val receivePoint: Int, val point: Int, val money: Double)
