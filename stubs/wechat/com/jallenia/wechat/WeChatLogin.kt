// Stand-in for WeChat sign-in, which is not rebuilt: it authorizes at once and hands back a one-time code.
package com.jallenia.wechat

import java.util.UUID

object WeChatLogin {
    fun authorize(): String = UUID.randomUUID().toString()
}
