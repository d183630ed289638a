package unnamed

/** The newbie tasks, by the type the server gives them. */
enum class NewbieTaskType(val type: Int) {
    FIRST_WITHDRAWAL(1),
    BIND_MOBILE(2),
    BIND_WECHAT(3),
    INVITATION_CODE(4),
}
