package com.jallenia.base.presenter

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.LuckDrawBean
import com.jallenia.base.data.net.getApi
import unnamed.DialogHelper
import unnamed.ToastUtil
import unnamed.UserInfoManager

/** The luck tab's calls to the server: the user's wheel, a draw, and showing what the draw paid. */
class LuckFragmentPresenter {

    fun getLuckInfo(activity: FragmentActivity?, onSuccess: (LuckBean) -> Unit) =
        request(activity, { getApi().getLuckInfo(hashMapOf()) }, onSuccess = onSuccess)

    fun startLuckDraw(activity: FragmentActivity?, onSuccess: (LuckDrawBean) -> Unit, onFail: () -> Unit) =
        request(activity, { getApi().startLuckDraw(hashMapOf()) }, onFail, onSuccess)

    fun getEarnGold(activity: FragmentActivity?, onSuccess: (EarnGoldBean) -> Unit) =
        request(activity, { getApi().getEarnGold(hashMapOf()) }, onSuccess = onSuccess)

    /**
     * Shows what a draw paid (the server has paid it): coins in the reward dialog, [onDone] once it closes;
     * phone fragments in a toast, then [onDone]. The stored user takes the new balance.
     */
    fun receiveLuckReward(
        activity: FragmentActivity?, receivePoint: Int, point: Int, money: Float, receiveMobileFragment: Int, onDone: () -> Unit,
    ) {
        if (activity == null) return onDone()
        val user = UserInfoManager.getUserInfo(activity)
        user.point = point
        user.money = money.toDouble()
        UserInfoManager.setUserInfo(activity, user)
        if (receivePoint > 0) {
            DialogHelper.showGetGoldDialog(activity, false, receivePoint, point, money, { it.dismiss() }, onDone)
        } else {
            ToastUtil.show("获得手机碎片X$receiveMobileFragment")
            onDone()
        }
    }
}
