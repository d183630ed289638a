package com.jallenia.server

/**
 * The user's info, and the login of the sign-in stand-in's code: the account of that code, made on
 * first login from the guest who signs in (with the guest's feature state), valid, bound to WeChat,
 * with a name and an invite code.
 */
fun StubServer.userRoutes() {
    route("getUserInfo") { user, _ -> user.toJson() }
    route("login") { user, params ->
        val code = params.string("code") ?: throw ApiError(400, "缺少登录凭证")
        val account = "acct-$code"
        users[account] ?: user.also {
            users.remove(it.token)
            states.keys.filter { key -> key.endsWith("/${it.token}") }
                .forEach { key -> states[key.substringBefore('/') + "/$account"] = states.remove(key)!! }
            it.token = account
            it.valid = 1
            it.bindWechat = 1
            it.nickname = "用户${code.takeLast(4)}"
            it.inviteCode = code.filter(Char::isLetterOrDigit).take(6).uppercase()
            users[account] = it
        }.toJson()
    }
}
