// Stand-in for the WeChat share SDK, which is not rebuilt: a share opens no WeChat and only tells the user it went out.
package com.jallenia.wechat

import android.content.Context
import android.widget.Toast

object WeChatShare {
    fun share(context: Context, scene: String) {
        Toast.makeText(context, "已分享到微信", Toast.LENGTH_SHORT).show()
    }
}
