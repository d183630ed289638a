package com.jallenia.server

/** The user's info and the sign-in stand-in's login: the user becomes valid, with a name and an invite code. */
fun StubServer.userRoutes() {
    route("getUserInfo") { user, _ -> user.toJson() }
    route("login") { user, params ->
        val code = params.string("code") ?: throw ApiError(400, "缺少登录凭证")
        user.valid = 1
        user.nickname = params.string("nickname") ?: "用户${code.takeLast(4)}"
        if (user.inviteCode.isEmpty()) user.inviteCode = user.token.filter { it.isLetterOrDigit() }.take(6).uppercase()
        user.toJson()
    }
}
