package com.jallenia.walke.wxapi

import com.jallenia.wechat.WeChatShare
import unnamed.App

/** The app's WeChat entry: hands a share of the given scene to the WeChat SDK. */
class Wxapi {
    fun share(scene: String) = WeChatShare.share(App.app, scene)
}
