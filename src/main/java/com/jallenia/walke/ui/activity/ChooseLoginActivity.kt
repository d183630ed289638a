/*
 * Builds a one-button sign-in screen in code. A tap launches a coroutine on the main scope the
 * activity delegates to, sends WeChat's authorization code to the server's login call, and on
 * success stores the returned user and closes the screen. Any error becomes a failure whose
 * message is shown as a toast. onDestroy cancels the scope, so a login still running stops with
 * the screen.
 */
package com.jallenia.walke.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.wechat.WeChatLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ToastUtil
import unnamed.UserInfoManager

/** Sign-in: WeChat's code goes to the server's login, whose user the store then keeps. */
class ChooseLoginActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply { text = "登录"; textSize = 20f; gravity = Gravity.CENTER })
            addView(Button(context).apply {
                text = "微信登录"
                setOnClickListener { login() }
            })
        })
    }

    private fun login() = launch {
        // runCatching turns a thrown exception, from the authorization or the network call, into a
        // failed Result. getOrElse then maps that case to a Failure carrying the network error
        // text.
        val result = runCatching { execute { getApi().login(hashMapOf("code" to WeChatLogin.authorize())) } }
        when (val it = result.getOrElse { Result.Failure("网络错误") }) {
            is Result.Success -> {
                UserInfoManager.setUserInfo(this@ChooseLoginActivity, it.data)
                finish()
            }
            is Result.Failure -> ToastUtil.show(it.errorMsg)
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
