/*
 * Builds the four-entry list of random reward items for the main screen and handles taps on them,
 * sending each reward call through request/execute and reporting results to a
 * MainFragmentViewInterface. Point and barrier taps go through
 * handleRandomClick/receiveRandomPoint or claimBarrier/receiveBarrier. On success these show
 * showDoublePointAd and then run a callback that sets the item's status to 1 and calls
 * view.onItemChanged. pointCount is shared state: successful barrier claims raise it, it decides
 * the third list entry, and at 7 or more barrier taps become fixed "666" point claims.
 * h5PositionIndex and stormCount carry the H5 rotation and the limited-time reward progress
 * between calls.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.ui.main.MainActivity
import unnamed.App
import unnamed.BaseView
import unnamed.ChannelUtil
import unnamed.DataRefreshManager
import unnamed.LocalStorage
import unnamed.MainFragmentViewInterface
import unnamed.RandomType
import unnamed.RandomUtils
import unnamed.StepRepository
import unnamed.ToastUtil
import unnamed.UserInfoManager

class MainFragmentPresenter(mainFragmentViewInterface: MainFragmentViewInterface) :
    BasePresenter<BaseView<*>>() {
    /**
     * Eight entries alternating 5 and 6, indexed by h5PositionIndex, so each step of the index
     * flips the H5 type and the index wraps after 7.
     */
    private val h5Types = intArrayOf(
        5, 6,
        5, 6,
        5, 6,
        5, 6
    )

    private val secondaryH5Types = intArrayOf(5, 6)

    /**
     * Successful barrier claims counted by this instance, starting at 0 and possibly overwritten
     * by onRandomItemClick's pointCount argument; the checks >6, >=7 and <7 below all split at the
     * same value of 7.
     */
    private var pointCount: Int = 0
    private var view: MainFragmentViewInterface? = mainFragmentViewInterface

    /**
     * Read once at construction with a default of 0; onRandomItemClick writes every advance back
     * under the same key, so the H5 rotation carries over to later instances.
     */
    private var h5PositionIndex: Int =
        LocalStorage.getInt(App.app, "h5:positionIndex", 0)
    private val randomDataList: ArrayList<RandomDataBean> = ArrayList<RandomDataBean>()

    /**
     * On Success, pointCount is raised before the activity check, so with a null activity the
     * count still grows but the view is not updated and onSuccess does not run.
     */
    private fun receiveBarrier(activity: Activity?, onSuccess: () -> Unit){
        request({ execute<BarrierBean> { barrierApi() } }, {
            when (it) {
                is Result.Success -> {
                    pointCount++
                    val data = it.data
                    val doublePointSecret = data.doublePointSecret
                    // Only a value of exactly 1 counts as access; any other value gives false.
                    val isAccessDoublePoint = data.accessDoublePoint == 1
                    if (activity != null) {
                        showDoublePointAd(activity, doublePointSecret, isAccessDoublePoint, data.receivePoint, data.point, data.money)
                        view?.updatePointCount(pointCount)
                        onSuccess()
                    } else {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                    }
                }
                is Result.Failure -> {
                    ToastUtil.show(it.errorMsg)
                }
            }
        }, {
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }

    //领取随机点数
    private fun receiveRandomPoint(point: String, activity: Activity?, onSuccess: () -> Unit) {
        request({
            val params = HashMap<String, String>()
            params["point"] = point
            execute<BarrierBean> { pointApi(params) }
        }, {
            when (it) {
                is Result.Success -> {
                    DataRefreshManager.refresh()
                    val data = it.data
                    val doublePointSecret = data.doublePointSecret
                    val isAccessDoublePoint = data.accessDoublePoint == 1
                    if (activity != null) {
                        showDoublePointAd(activity, doublePointSecret, isAccessDoublePoint, data.receivePoint, data.point, data.money)
                        onSuccess()
                    } else {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                    }
                }
                else -> {}
            }
            // The when above ignores Failure through its else branch, so the server's errorMsg is
            // shown by this separate check.
            if (it is Result.Failure) {
                ToastUtil.show(it.errorMsg)
            }
        }, {
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }

    /**
     * "random:clickCount" decides the path. While the stored count differs from
     * Constants.directRandomCount, the claim starts at once and the counter goes up by one,
     * whether or not the claim succeeds. Once the two are equal, claims go through
     * checkLogin(false) and the counter stops rising, so every later tap needs that check. For
     * example, with a value of 2, taps at counts 0 and 1 claim directly and raise the count to 2,
     * and all later taps pass through checkLogin.
     */
    private fun handleRandomClick(activity: Activity?, point: String, onSuccess: () -> Unit) {
        val randomClickCount = LocalStorage.getInt(App.app, "random:clickCount")
        if (randomClickCount == Constants.directRandomCount) {
            if (activity != null) {
                (activity as BaseActivity<*, *>).checkLogin(false) {
                    receiveRandomPoint(point, activity, onSuccess)
                }
            } else {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }
        } else {
            receiveRandomPoint(point, activity, onSuccess)
            LocalStorage.putInt(App.app, "random:clickCount", randomClickCount + 1)
        }
    }

    /**
     * The list is a field; each call refills it with four items.
     */
    fun buildRandomDataList(): ArrayList<RandomDataBean> {
        // The same list instance is cleared and returned, so a caller still holding an earlier
        // result sees the new contents.
        randomDataList.clear()
        //第一条随机
        RandomDataBean().apply {
            status = 0
            point = RandomUtils.nextInt(Constants.randomPointFrom, Constants.randomPointTo)
            randomType = RandomType.point.code
            randomDataList.add(this)
        }

        //第二条随机
        RandomDataBean().apply {
            status = 0
            point = RandomUtils.nextInt(Constants.randomPointFrom, Constants.randomPointTo)
            randomType = RandomType.point.code
            randomDataList.add(this)
        }

        //第三条随机
        if (pointCount > 6) {
            RandomDataBean().apply {
                randomType = RandomType.point.code
                status = 0
                point = RandomUtils.nextInt(Constants.randomPointFrom, Constants.randomPointTo)
                randomDataList.add(this)
            }

        } else {
            RandomDataBean().apply {
                status = 0
                point = 0
                randomType = RandomType.barrier.code
                randomDataList.add(this)
            }
        }

        //第四条随机
        RandomDataBean().apply {
            status = 0
            point = 0
            randomType = RandomType.h5.code
            // Channels "005", "001" and "002" always get type 5; every other channel takes the
            // current rotation entry.
            h5Type = if (ChannelUtil.getChannel() == "005"||ChannelUtil.getChannel() == "001"||ChannelUtil.getChannel() == "002") 5 else h5Types[h5PositionIndex]
            randomDataList.add(this)
        }

        return randomDataList
    }

    /**
     * Returns early with a toast when the stored user already has startDoublePoint == 1. Otherwise
     * the start call runs inside checkNetwork, and on Success the flag is set on the user object
     * fetched here before onSuccess runs.
     */
    fun clickDoublePoint(activity: Activity?, onSuccess: (() -> Unit)?) {
        val user = UserInfoManager.getUserInfo(App.app)
        if (user.startDoublePoint == 1) {
            ToastUtil.show("双倍金币模式已开启，赶紧赚金币吧~")
            return
        }

        if (activity != null) {
            (activity as BaseActivity<*, *>).checkNetwork {
                request({ execute<Any> { startDoublePointApi() } }, {
                    if (it is Result.Success) {
                        user.startDoublePoint = 1
                        onSuccess?.invoke()
                    }
                    if (it is Result.Failure) {
                        ToastUtil.show(it.errorMsg)
                    }
                }, {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                })
            }
        } else {
            ToastUtil.show("当前网络不稳定，请重新操作")
        }
    }

    /**
     * 列表item点击状态变更
     */
    fun onRandomItemClick(activity: Activity?, index: Int, randomDataBean: RandomDataBean, pointCount: Int = -1) {
        // Branches on the item's randomType. A type matching none of the three codes does nothing.
        val randomType = randomDataBean.randomType
        when {
            randomType == RandomType.point.code -> {
                ToastUtil.show("加载中，请稍后")
                // Passes the item's random point amount as a string. Only a successful claim marks
                // the item claimed.
                handleRandomClick(activity, randomDataBean.point.toString()
                ) {
                    randomDataBean.status = 1
                    view?.onItemChanged(index, randomDataBean)
                }
            }
            randomType == RandomType.barrier.code -> {
                val onSuccess: () -> Unit
                when {
                    // A value of -1 means no count was passed. Any other value first replaces the
                    // field. For example, passing 8 claims "666" and marks the item claimed, while
                    // passing 3 only refreshes the item at its current status.
                    pointCount != -1 -> {
                        this.pointCount = pointCount
                        if (pointCount >= 7) {
                            onSuccess = {
                                randomDataBean.status = 1
                                view?.onItemChanged(index, randomDataBean)
                            }
                            handleRandomClick(activity, "666", onSuccess)
                        } else {
                            view?.onItemChanged(index, randomDataBean)
                        }
                    }
                    // Without a passed count, the stored field decides: 7 or more claims "666"
                    // through the click counter path, and fewer goes to claimBarrier.
                    this.pointCount >= 7 -> {
                        onSuccess = {
                            randomDataBean.status = 1
                            view?.onItemChanged(index, randomDataBean)
                        }
                        handleRandomClick(activity, "666", onSuccess)
                    }
                    else -> {
                        onSuccess = {
                            randomDataBean.status = 1
                            view?.onItemChanged(index, randomDataBean)
                        }
                        // claimBarrier checks pointCount < 7 again, which holds on this branch,
                        // then claims under checkNetwork.
                        claimBarrier(activity,onSuccess)
                    }
                }
            }
            randomType == RandomType.h5.code -> {
                // The index advances before the type is read, so the tapped item shows the next
                // rotation entry. For example, index 7 becomes 8, which exceeds 7 and wraps to 0.
                h5PositionIndex += 1
                if (h5PositionIndex > h5Types.size - 1) {
                    h5PositionIndex = 0
                }
                LocalStorage.putInt(App.app, "h5:positionIndex", h5PositionIndex)
                randomDataBean.status = 1
                randomDataBean.h5Type = if (ChannelUtil.getChannel() == "005"||ChannelUtil.getChannel() == "001") 5 else h5Types[h5PositionIndex]
                view?.onItemChanged(index, randomDataBean)
            }
        }
    }

    /**
     * The toast shows before the null check, and the login check runs before the video. index is
     * sent to receiveStormPoint, and position is passed through to rewardLoaded.
     */
    fun showRewardAd(
        activity: Activity?,
        index: Int,
        position: Int,
        onSuccess: () -> Unit
    ) {
        ToastUtil.show("加载中，请稍后")
        if (activity != null) {
            (activity as BaseActivity<*, *>).checkLogin(false) {
                rewardLoaded(index, activity, position, onSuccess)
            }
        } else {
            ToastUtil.show("当前网络不稳定，请重新操作")
        }
    }

    /**
     * Once pointCount reaches 7 this returns silently, with no request and no toast.
     */
    fun claimBarrier( activity: Activity?,  onSuccess: () -> Unit = {}){
        if (pointCount < 7) {
            if (activity != null) {
                (activity as BaseActivity<*, *>).checkNetwork {
                    receiveBarrier(activity, onSuccess)
                }
            } else {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }

        }
    }

    /**
     * Progress in the limited-time rewards, taken from the server's continuityNumber by
     * initDoublePoint and rewardLoaded, and used by showVideoAd as the index to claim.
     */
    private var stormCount = 0

    /** Loads double mode (its countdown) and how many limited-time rewards are claimed. */
    fun initDoublePoint(activity: Activity?) {
        // The two requests run independently and have empty error handlers, so a failure of either
        // leaves the view unchanged. Here the user info is saved back with setUserInfo, and the
        // countdown starts only when double mode is on.
        request({ execute { getApi().getDoublePointInfo(HashMap()) } }, {
            if (it is Result.Success) {
                val user = UserInfoManager.getUserInfo(App.app)
                user.startDoublePoint = it.data.startDoublePoint
                UserInfoManager.setUserInfo(App.app, user)
                if (it.data.startDoublePoint == 1) view?.startDoubleCountdown(it.data.leftSeconds)
                view?.updateTopGold()
            }
        }, {})
        request({ execute { getApi().getStormInfo(HashMap()) } }, {
            if (it is Result.Success) {
                stormCount = it.data.continuityNumber
                view?.onStormClaimedCount(stormCount)
            }
        }, {})
    }

    /** Exchanges [stepNumber] new steps for gold; today's exchanged steps become [currentSteps]. */
    fun exchangeStepGold(activity: Activity?, stepNumber: Int, currentSteps: Int, onSuccess: () -> Unit) {
        // Received steps are stored as currentSteps only on Success, so a failed exchange leaves
        // the stored value unchanged. onSuccess runs even when the activity is null, and only the
        // double-point dialog is skipped.
        val params = hashMapOf("stepNumber" to stepNumber.toString())
        request({ execute { getApi().exchangeStepGold(params) } }, {
            if (it is Result.Success) {
                StepRepository.setReceivedSteps(App.app, currentSteps)
                if (activity != null) {
                    showDoublePointAd(activity, it.data.doublePointSecret, it.data.accessDoublePoint == 1, it.data.receivePoint, it.data.point, it.data.money)
                }
                onSuccess()
            }
            if (it is Result.Failure) {
                ToastUtil.show(it.errorMsg)
            }
        }, {
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }

    /** 限时金币: the reward video, then the next of the seven rewards. */
    fun showVideoAd(activity: Activity?) = showRewardAd(activity, stormCount, 0) {}

    /**
     * The activity must be a MainActivity. The storm claim is sent only from the reward video
     * callback, and its result is shown with an empty secret and a false access flag, unlike the
     * other claims.
     */
    private fun rewardLoaded(index: Int, activity: Activity, position: Int, onSuccess: () -> Unit) {
        (activity as MainActivity).showRewardVideoAd {
            val params = hashMapOf("index" to index.toString())
            request({ execute { getApi().receiveStormPoint(params) } }, {
                if (it is Result.Success) {
                    stormCount = it.data.continuityNumber
                    view?.onStormClaimedCount(stormCount)
                    showDoublePointAd(activity, "", false, it.data.receivePoint, it.data.point, it.data.money)
                    onSuccess()
                }
                if (it is Result.Failure) {
                    ToastUtil.show(it.errorMsg)
                }
            }, {
                ToastUtil.show("当前网络不稳定，请重新操作")
            })
        }
    }
}
