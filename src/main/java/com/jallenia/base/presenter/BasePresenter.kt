package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogHelper
import unnamed.ToastUtil

/** Runs the server calls of a page off the main thread and hands their results back on it. */
open class BasePresenter<V> : CoroutineScope by MainScope() {

    /** [block] on a background thread; then [onResult] with its result, or [onError] if it threw. */
    fun <T> request(block: suspend () -> Result<T>, onResult: (Result<T>) -> Unit, onError: (Throwable) -> Unit) {
        launch {
            runCatching { withContext(Dispatchers.IO) { block() } }.fold(onResult, onError)
        }
    }

    suspend fun barrierApi(): BaseResponse<BarrierBean> = getApi().receiveBarrierPoint(HashMap())

    suspend fun pointApi(params: HashMap<String, String>): BaseResponse<BarrierBean> = getApi().receiveRandomPoint(params)

    suspend fun startDoublePointApi(): BaseResponse<Any> = getApi().startDoublePoint(HashMap())

    /** Shows the reward received and the new balance; where a double is offered, its button plays the reward video and claims it. */
    fun showDoublePointAd(
        activity: Activity, doublePointSecret: String, isAccessDoublePoint: Boolean,
        receivePoint: Int, point: Int, money: Double,
    ) {
        DialogHelper.showGetGoldDialog(activity, isAccessDoublePoint, receivePoint, point, money.toFloat(), { dialog ->
            dialog.dismiss()
            if (isAccessDoublePoint) (activity as MainActivity).showRewardVideoAd { receiveDoublePoint(activity, doublePointSecret) }
        }, {})
    }

    private fun receiveDoublePoint(activity: Activity, doublePointSecret: String) {
        val params = hashMapOf("doublePointSecret" to doublePointSecret)
        request({ execute { getApi().receiveDoublePoint(params) } }, {
            if (it is Result.Success) {
                DialogHelper.showGetGoldDialog(activity, false, it.data.receivePoint, it.data.point, it.data.money, { dialog -> dialog.dismiss() }, {})
            }
            if (it is Result.Failure) ToastUtil.show(it.errorMsg)
        }, { ToastUtil.show("当前网络不稳定，请重新操作") })
    }
}
