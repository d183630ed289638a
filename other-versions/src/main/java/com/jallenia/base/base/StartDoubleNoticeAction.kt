/*
 * Action that turns on double points with a network call launched through the fragment. On success
 * it dismisses the dialog, saves the returned startDoublePoint to the cached user, feeds the
 * returned seconds to the view before starting its countdown, refreshes tasks, and then runs
 * onDone outside the test environment. A failure result shows its error message, and
 * launchSafely's third callback shows a toast saying the network is unstable.
 */
package com.jallenia.base.base

import android.app.Dialog

import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

import unnamed.AppConfig
import unnamed.AppEnv
import unnamed.ToastUtil
import unnamed.UserInfoCache
import unnamed.UserSession

class StartDoubleNoticeAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        startDouble()
    }

    private fun startDouble() {
        fragment.launchSafely({ execute(StartDoubleApiCall()) }, { result ->
            when (result) {
                is Result.Success -> {
                    dialog.dismiss()
                    // The user is read and saved under the same session key, so the stored copy
                    // keeps its other fields and takes the new startDoublePoint.
                    val userBean: UserBean = UserInfoCache.getUser(UserSession.currentKey())
                    userBean.startDoublePoint = result.data.startDoublePoint
                    UserInfoCache.saveUser(UserSession.currentKey(), userBean)
                    // The toast appears only when the server returns 1, though any other value is
                    // still saved.
                    if (result.data.startDoublePoint == 1) {
                        ToastUtil.show("双倍开启成功")
                    }
                    fragment.getViewInterface().setLeftSeconds(result.data.leftSeconds)
                    fragment.getViewInterface().startCountdown()
                    fragment.getViewInterface().setContinuityNumber(fragment.getContinuityNumber())
                    fragment.getViewInterface().refreshTasks()
                    // The follow-up callback is skipped in the test environment.
                    if (AppConfig.env != AppEnv.test.value) {
                        onDone.invoke()
                    }
                }
                is Result.Failure -> {
                    ToastUtil.show(result.errorMsg)
                }
                else -> {}
            }
        }, {
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }
}
