package com.jallenia.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.launch
import unnamed.ToastUtil

/** The race page's server calls; each answer reaches the page while its activity lives. */
class RaceActivityPresenter {

    fun getEarnGold(activity: FragmentActivity?, onSuccess: (EarnGoldBean) -> Unit) =
        request(activity, { getApi().getEarnGold(HashMap()) }, onSuccess)

    fun getRaceInfo(activity: FragmentActivity?, params: HashMap<String, Int>, onSuccess: (RaceBean) -> Unit) =
        request(activity, { getApi().getRaceInfo(params.asStrings()) }, onSuccess)

    fun signUpRace(activity: FragmentActivity?, params: HashMap<String, Int>, onSuccess: () -> Unit) =
        request(activity, { getApi().signUpRace(params.asStrings()) }) { onSuccess() }

    fun getRaceReward(activity: FragmentActivity?, params: HashMap<String, String>, onSuccess: () -> Unit) =
        request(activity, { getApi().getRaceReward(params) }) { onSuccess() }

    private fun HashMap<String, Int>.asStrings() = HashMap(mapValues { it.value.toString() })

    private fun <T> request(activity: FragmentActivity?, call: suspend () -> BaseResponse<T>, onSuccess: (T) -> Unit) {
        activity?.lifecycleScope?.launch {
            try {
                when (val result = execute(call)) {
                    is Result.Success -> onSuccess(result.data)
                    is Result.Failure -> ToastUtil.show(result.errorMsg)
                }
            } catch (e: Exception) {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }
        }
    }
}
