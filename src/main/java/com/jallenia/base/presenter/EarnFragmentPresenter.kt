package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.App
import unnamed.DataRefreshManager
import unnamed.DialogHelper
import unnamed.EarnGoldView
import unnamed.ToastUtil
import unnamed.UserInfoManager

/** Loads the earn data (sign streak and task lists) for the earn page and the sign page, and signs. */
class EarnFragmentPresenter(private val view: EarnGoldView) : CoroutineScope by MainScope() {

    /** Refreshes the user (points and task flags), then the earn data, which goes to the view. */
    fun loadEarnGold() {
        request {
            refreshUser()
            when (val result = execute { getApi().getEarnGold(HashMap()) }) {
                is Result.Success -> view.onEarnGoldLoaded(result.data)
                is Result.Failure -> ToastUtil.show(result.errorMsg)
            }
        }
    }

    /** Another account signed in: its own user and earn data. */
    fun reloadForAccount(activity: Activity?) = loadEarnGold()

    /** Re-reads the user's task flags, then [onDone]. */
    fun refreshTaskStatus(onDone: () -> Unit) {
        request {
            if (refreshUser()) onDone()
        }
    }

    fun doubleSign(activity: Activity?, secret: String, onSuccess: () -> Unit) =
        autoDoubleSign(activity, secret, onSuccess, true)

    /** Signs today with the day's secret; the reward is shown in a dialog when [showDialog]. */
    fun autoDoubleSign(activity: Activity?, secret: String, onSuccess: () -> Unit, showDialog: Boolean) {
        request {
            when (val result = execute { getApi().doubleSign(hashMapOf("doubleSignedSecret" to secret)) }) {
                is Result.Success -> {
                    val sign = result.data
                    val user = UserInfoManager.getUserInfo(App.app)
                    user.point = sign.point
                    user.money = sign.money
                    UserInfoManager.setUserInfo(App.app, user)
                    onSuccess()
                    if (showDialog && activity != null && !activity.isFinishing) {
                        DialogHelper.showGetGoldDialog(activity, false, sign.receivePoint, sign.point,
                            sign.money.toFloat(), { it.dismiss() }, {})
                    }
                }
                is Result.Failure -> ToastUtil.show(result.errorMsg)
            }
        }
    }

    private suspend fun refreshUser(): Boolean =
        when (val result = DataRefreshManager.reloadUser()) {
            is Result.Success -> true
            is Result.Failure -> {
                ToastUtil.show(result.errorMsg)
                false
            }
        }

    private fun request(block: suspend () -> Unit) {
        launch {
            try {
                block()
            } catch (e: Exception) {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }
        }
    }
}
