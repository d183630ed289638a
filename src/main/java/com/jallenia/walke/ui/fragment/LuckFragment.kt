/*
 * Runs a lucky-wheel screen with eight prize cells whose labels come from a JSON list of turntable
 * parameters parsed in initData. Draw state lives in luckBean, which the presenter fetches in
 * onResume; updateTexts and refreshLuckItems repaint from it after every fetch, draw and reward. A
 * spin plays an endless rotation of the wheel view together with an int animator that steps over
 * cells. When that int animator ends, requestDraw takes the server's cell, updates the counters,
 * shows an interstitial and then claims the reward. A one-second Timer counts timeSlot down, and
 * feed ads load into adContainer through the hosting MainActivity with a 30-second throttle.
 */
package com.jallenia.walke.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.walke.bean.LuckItemBean
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.MyTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.AnimUtil
import unnamed.App
import unnamed.GoldCalculator
import unnamed.DataRefreshManager
import unnamed.DialogUtil
import unnamed.EarnGoldEvent
import unnamed.FeedAdListener
import org.greenrobot.eventbus.EventBus
import unnamed.RandomNameUtil
import unnamed.StatusBarHeightProvider
import unnamed.ToastUtil
import unnamed.UserInfoManager
import unnamed.ViewHelper
import unnamed.clickWithDebounce

class LuckFragment : BaseFragment<BaseViewModel<*>, FragmentLuckyBinding>(){
    /**
     * Holds the feed ad view. It is set in initViews and can only be written here, and showAd does
     * nothing while it is null.
     */
    var adContainer: LinearLayout? = null
        private set
    private lateinit var tvExchange: TextView
    private lateinit var presenter: LuckFragmentPresenter
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgress:TextView
    private lateinit var tvLuckNum:TextView
    private lateinit var tvLuckPeople: MyTextView
    /**
     * True from the start of a paid spin until the draw fails or its interstitial closes. While it
     * is true, clicks on the wheel button are ignored.
     */
    private var drawing = false
    companion object {
        fun newInstance() = LuckFragment().apply {
            val bundle = Bundle()
            arguments = bundle
        }
    }

    /**
     * Shows the not-enough-fragments toast every time, whatever the current fragment count is.
     */
    private fun onExchangeClick(v: View) {
        ToastUtil.show("碎片不足")
    }
    /**
     * Computed on first access in initData, then reused.
     */
    private val statusBarHeight: Int by lazy {
        StatusBarHeightProvider.getStatusBarHeight()
    }
    /**
     * The first showAd call always loads. After that, calls within 30 s of lastShowTime return
     * early, and onResume clears this flag to skip the throttle when the user changes.
     */
    private var adRequested = false
    private var lastShowTime = 0L
    /**
     * 广告加载的
     */
    private fun showAd() {
        // Example: a call 10 s after lastShowTime returns, while a call 31 s after it restamps
        // lastShowTime and loads again.
        if (adRequested) {
            val now = System.currentTimeMillis()
            if (now - lastShowTime < 30_000L) return
            lastShowTime = now
        }
        val cont = adContainer ?: return
        // isAdded is checked before the activity is cast to MainActivity.
        if (!isAdded) return
        adRequested = true
        (activity as MainActivity).loadFeedAd(
            cont,
            "",
            false,
            object : FeedAdListener {
                // The stamp is reset to the time the ad loaded. The old ad is cleared, and the new
                // view is detached from any earlier parent first, because an Android View can be
                // added to only one parent.
                override fun onAdLoaded(ad: View) {
                    lastShowTime = System.currentTimeMillis()
                    adContainer?.removeAllViews()
                    ViewHelper.removeFromParent(ad)
                    adContainer?.addView(ad)
                    adContainer?.let { ViewHelper.showContainer(it) }
                }

                override fun onAdLoadedFail() {
                    // A failed load calls showAd again. adRequested is already true, so the
                    // 30-second throttle applies. After a first failure, one retry runs and stamps
                    // lastShowTime, and a second failure within 30 s stops the chain.
                    showAd()
                }
            }
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_lucky
    }

    override fun initListeners() {}


    /**
     * Stays null until a getLuckInfo callback arrives. While it is null, a button click shows the
     * unstable-network toast instead of drawing.
     */
    private var luckBean: LuckBean? = null


    /**
     * Token read through App.app at the last initData or onResume. onResume compares against it to
     * choose between a full reload and a light refresh.
     */
    private var lastUserKey = ""

    private lateinit var luckButton: View
    /**
     * The eight wheel cells in index order 0 to 7. Cell i shows turntableParams[i], and
     * currentIndex uses the same numbering.
     */
    private val luckViews = arrayListOf<LuckItemBean>()

    /**
     * The cell under the pointer, from 0 to 7. onSpinUpdate rewrites it while a spin runs, and
     * requestDraw replaces it with the server's index.
     */
    private var currentIndex = 0
    /**
     * Start value for the next spin's int animator. It is set to currentIndex whenever a spin
     * ends.
     */
    private var startIndex = 0
    private val rotationLaps = 3   // 最少转 3 圈再停
    /**
     * Treated as the daily total, so chances used today = maxChances - todayLeftNumber.
     */
    private var maxChances = 10
    private var animatorSet: AnimatorSet? = null
    /**
     * Set by performPendingDraw when it cannot click yet. updateTexts retries the click after each
     * repaint.
     */
    private var pendingDraw = false

    private fun initViews() {
        val binding = getViewBinding()
        tvLuckPeople = binding.tvLuckPeople
        ivRule = binding.ivRule
        tvProgress = binding.tvProgress
        progressBar = binding.pbMotionProcess
        tvExchange = binding.tvDuihuan
        tvExchange.setOnClickListener { onExchangeClick(it) }
        tvLuckNum = binding.tvSurplusDes
        val luckView = binding.ilLuckView

        luckViews.clear()
        // The second argument is the angle in degrees that refreshLuckItems applies to that cell
        // view.
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item0), 0f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item1), 50f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item2), 95f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item3), 140f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item4), 180f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item5), 225f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item6), 270f))
        luckViews.add(LuckItemBean(luckView.findViewById(R.id.rl_item7), 320f))

        luckButton = binding.luckButton
        adContainer = binding.llLuckContainer
        adContainer?.visibility = View.VISIBLE
    }

    /**
     * 转盘参数配置[{"type":1,"number":1000,"weight":0.3,"twoWeight":0.96},{"type":2,"number":1,"weight":0.3,"twoWeight":0},
     * {"type":1,"number":2000,"weight":0.1,"twoWeight":0.02},{"type":2,"number":2,"weight":0.15,"twoWeight":0},
     * {"type":1,"number":3000,"weight":0.05,"twoWeight":0.015},{"type":2,"number":5,"weight":0.05,"twoWeight":0},
     * {"type":1,"number":4000,"weight":0.03,"twoWeight":0.01},{"type":2,"number":10,"weight":0.02,"twoWeight":0}]
     */

    private var turntableParams: List<AppConfig.TurntableDrawParams>? = null

    @SuppressLint("SetTextI18n")
    private fun refreshLuckItems() {
        for (i in luckViews.indices) {
            // The loop stops at the first index with no params, and the list must hold at least
            // eight entries or get throws.
            val params = turntableParams?.get(i) ?: return
            val luckItem = luckViews[i]
            val itemView = luckItem.view
            // The rotation is applied again on every refresh.
            itemView.rotation = luckItem.rotation
            val tvDes = itemView.findViewById<TextView>(R.id.tv_des_item)
            val ivGold = itemView.findViewById<ImageView>(R.id.iv_luck_glod)
            val ivMobile = itemView.findViewById<ImageView>(R.id.iv_luck_mobile)
            // Type 2 shows a fragment count with the phone icon. Any other type shows a gold
            // amount from GoldCalculator, which uses the user's point and startDoublePoint, with
            // the gold icon.
            if (params.type == 2) {
                tvDes.setText(("手机碎片X" + params.number))
                // Visibility is only written when it differs from the current value.
                if (ivMobile.visibility != View.VISIBLE) {
                    ivMobile.visibility = View.VISIBLE
                }
                if (ivGold.visibility != View.GONE) {
                    ivGold.visibility = View.GONE
                }
            } else {
                val point = UserInfoManager.getUserInfo(requireActivity()).point
                val goldText = GoldCalculator.calculateGold(
                    point,
                    UserInfoManager.getUserInfo(requireActivity()).startDoublePoint,
                    params.number
                )
                tvDes.setText("${goldText}金币")
                if (ivMobile.visibility != View.GONE) {
                    ivMobile.visibility = View.GONE
                }
                if (ivGold.visibility != View.VISIBLE) {
                    ivGold.visibility = View.VISIBLE
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun updateTexts() {
        // Stops any running countdown, so a new countdown exists only if the countdown branch
        // below is taken.
        timerTask?.cancel()
        timerTask = null
        countdownTimer?.cancel()
        countdownTimer = null
        // 获取手机碎片
        tvProgress.text = Html.fromHtml("<font color='#FFEA5E'>" + luckBean?.mobileFragment + "</font>" + "/100")
        progressBar.max = 100
        progressBar.progress = luckBean!!.mobileFragment
        // With no chances left today this returns early, so a pending draw is not attempted.
        if (luckBean!!.todayLeftNumber <= 0) {//今日已经无抽奖次数
            tvLuckNum.text = "次数已用完"
            return
        } else {
            if (luckBean!!.remainNumber > 0) { //还有充值的剩余次数
                tvLuckNum.text = "剩余" + luckBean!!.remainNumber + "次"
                tvLuckNum.setCompoundDrawables(null, null, null, null)
                ivWatchIcon?.visibility = View.GONE
            } else { //没有充值次数剩余
                // Example: todayLeftNumber 6 means 4 used, which is more than 3, so with timeSlot
                // 90 the countdown starts. todayLeftNumber 7 means 3 used, so the video prompt
                // shows whatever timeSlot is.
                if (maxChances - luckBean!!.todayLeftNumber > 3 && luckBean!!.timeSlot > 0) { // 四次之后且仍在倒计时
                    tvLuckNum.setCompoundDrawables(null, null, null, null)
                    ivWatchIcon?.visibility = View.GONE
                    startCountdown(tvLuckNum)  //开始倒计时
                } else { //当还在3次之内的时候
                    val drawable =
                        resources.getDrawable(R.drawable.icon_luck_watch_video)
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // the bounds are set first.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvLuckNum.text = "获取次数"
                    tvLuckNum.setCompoundDrawables(drawable, null, null, null)
                    ivWatchIcon?.visibility = View.VISIBLE
                }
            }
        }

        // A queued draw runs only once the labels reflect fresh state.
        if (pendingDraw) {
            performPendingDraw()
        }
    }

    /**
     * pendingDraw is set first, so a call made before luckBean arrives, or during a countdown,
     * stays queued for updateTexts. The click goes through the same path as bindClicks and is
     * cleared only after it fires.
     */
    fun performPendingDraw() {
        pendingDraw = true
        val bean = luckBean ?: return
        if (bean.timeSlot > 0) return
        luckButton.performClick()
        pendingDraw = false
    }

    /**
     * Needs initViews and buildMarquee to have run, because it reads luckButton and marqueeText.
     */
    private fun setupMarquee() {
        AnimUtil.startScaleAnim(luckButton)
        tvLuckPeople.text = marqueeText
        refreshLuckItems()
    }

    /**
     * Picks one of the eight configs at random and returns an empty string without params. Gold
     * messages show the raw number, not the GoldCalculator amount.
     */
    private fun randomWinText(): String {
        val index = Random().nextInt(8)
        val params = turntableParams?.get(index) ?: return ""
        return if (params.type == 2) {
            "恭喜用户" + RandomNameUtil.randomName() + "集齐手机碎片成功兑换华为P50一台"
        } else {
            "恭喜" + RandomNameUtil.randomName() + "获得" + params.number + "金币"
        }
    }
    private var timerTask: TimerTask? = null
    private var countdownTimer: Timer? = null

    /**
     * Replaces any earlier timer and ticks at once, then every 1000 ms. Text is formatted on the
     * Timer thread, and views and timeSlot change only on the UI thread.
     */
    private fun startCountdown(tvLuckNum: TextView) {
        stopCountdown()
        countdownTimer = Timer()
        // 创建一个 TimerTask，用于更新倒计时文本
        val task = object : TimerTask() {
            override fun run() {
                // When the fragment is detached there is no context, so the tick is skipped.
                val context = getContext() ?: return
                var minStr: String
                // Example: a timeSlot of 75 gives minutes "01" and seconds "15", so the label
                // reads 01:15 followed by the countdown suffix.
                val time = luckBean?.timeSlot ?: 0
                val minutes = time / 60
                minStr = minutes.toString()
                var seconds = (time % 60).toString()
                if (minStr.length == 1) {
                    minStr = "0$minStr"
                }
                if (seconds.length == 1) {
                    seconds = "0$seconds"
                }
                getActivity()?.runOnUiThread {
                    luckBean?.run {
                        // time was read before the post, and the decrement then applies to
                        // luckBean's current value.
                        if (time > 0) {
                            timeSlot--
                            tvLuckNum.text = "$minStr:$seconds 后可抽奖"
                        } else {
                            val drawable = context.getResources()
                                .getDrawable(R.drawable.icon_luck_watch_video)
                            drawable.setBounds(
                                0,
                                0,
                                drawable.getMinimumWidth(),
                                drawable.getMinimumHeight()
                            )
                            this@LuckFragment.tvLuckNum.setCompoundDrawables(drawable, null, null, null)
                            ivWatchIcon?.visibility = View.VISIBLE
                            // updateTexts then sees timeSlot at 0 or below and takes the
                            // video-prompt branch.
                            stopCountdown()
                            updateTexts()
                            refreshLuckItems()
                        }
                    }
                }
            }
        }
        timerTask = task
        countdownTimer?.schedule(task, 0, 1000)

    }

    private var marqueeText = ""
    /**
     * Builds 21 entries (0..20) joined by seven spaces, with no separator after the last one.
     */
    private fun buildMarquee() {
        val buffer = StringBuffer()
        for (i in 0..20) {
            buffer.append(randomWinText())
            if (i != 20) {
                buffer.append("       ")
            }
        }
        marqueeText = buffer.toString()
    }

    /**
     * Null-safe, so calling it repeatedly or with no timer running does nothing. Timer.cancel also
     * ends the timer's thread.
     */
    private fun stopCountdown() {
        timerTask?.cancel()
        timerTask = null
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun initData() {
        // Eight entries, one per cell in cell order. Type 1 holds a gold amount and type 2 a
        // fragment count; weight and twoWeight are parsed but not read in this file.
        val json =
            "[{\"type\":1,\"number\":1000,\"weight\":0.3,\"twoWeight\":0.96},{\"type\":2,\"number\":1,\"weight\":0.3,\"twoWeight\":0},{\"type\":1,\"number\":2000,\"weight\":0.1,\"twoWeight\":0.02},{\"type\":2,\"number\":2,\"weight\":0.15,\"twoWeight\":0},{\"type\":1,\"number\":3000,\"weight\":0.05,\"twoWeight\":0.015},{\"type\":2,\"number\":5,\"weight\":0.05,\"twoWeight\":0},{\"type\":1,\"number\":4000,\"weight\":0.03,\"twoWeight\":0.01},{\"type\":2,\"number\":10,\"weight\":0.02,\"twoWeight\":0}]"
        // A TypeToken keeps the generic element type, so Gson builds TurntableDrawParams objects
        // instead of plain maps.
        val token = object : TypeToken<List<AppConfig.TurntableDrawParams>>() {}.type
        turntableParams = Gson().fromJson(json,token)
        // The order matters: refreshLuckItems (via setupMarquee) needs both luckViews and
        // turntableParams, buildMarquee needs the params, and bindClicks needs the views from
        // initViews.
        initViews()
        buildMarquee()
        setupMarquee()
        bindClicks()
        // presenter is lateinit and onResume uses it, so initData must run first.
        presenter = LuckFragmentPresenter()
        initialized = true   // 标记已完成
        // Both keys start at the current token, so the first onResume takes the light branch,
        // where a null luckBean forces getLuckInfo.
        currentUserId = UserInfoManager.getUserToken(requireActivity())
        lastUserKey = UserInfoManager.getUserToken(App.app)
        val lp = getViewBinding().bannerContainer.layoutParams
        // The banner container is sized to the status bar height, and its layoutParams are
        // reassigned only when the height differs.
        if (lp.height != statusBarHeight) {
            lp.height = statusBarHeight
            getViewBinding().bannerContainer.layoutParams = lp
        }
    }
    private fun bindClicks() {
        // The checks run in order: data present, chances left today, no spin in progress, then
        // paid chance or video chance.
        luckButton.clickWithDebounce {
            if (luckBean == null) {
                ToastUtil.show("当前网络不稳定，请重新操作")
                return@clickWithDebounce
            }
            if (luckBean!!.todayLeftNumber <= 0) {
                ToastUtil.show("次数已用完")
                return@clickWithDebounce
            }
            //开始进入相关的动画
            if (drawing) {
                return@clickWithDebounce
            } else {
                // A paid chance spins first and requests the draw only when the int animator ends.
                if (luckBean!!.remainNumber > 0) {
                    drawing = true
                    startSpin {
                        requestDraw()
                    }

                } else {
                    // More than three chances used means a video chance is offered only after the
                    // countdown reaches 0.
                    if ((maxChances - luckBean!!.todayLeftNumber) > 3) {
                        if (luckBean!!.timeSlot > 0) { // 距离倒计时大于0
                            ToastUtil.show("请倒计时结束后再来")
                            return@clickWithDebounce
                        } else {
                            (getActivity() as MainActivity).showRewardVideoAd {
                                // remainNumber is set to 1, not incremented, and the user has to
                                // click again to spin.
                                luckBean!!.run {
                                    luckBean!!.remainNumber = 1
                                }
                                updateTexts()
                                refreshLuckItems()
                                ToastUtil.show("抽奖次数已发放")
                            }
                        }
                    } else {// 前三次获取次数
                        (getActivity() as MainActivity).showRewardVideoAd {
                            luckBean!!.remainNumber = 1
                            updateTexts()
                            refreshLuckItems()
                            ToastUtil.show("抽奖次数已发放")
                        }
                    }
                }
            }
        }
        ivRule.clickWithDebounce { v ->
            DialogUtil.showRuleDialog(requireActivity())
        }
    }
    private var ivWatchIcon: ImageView? = null
    private fun startSpin(onEnd: () -> Unit) {
        // Cancels a spin that is still running. Because the rotation repeats forever, the set
        // never ends on its own; the int animator's end listener cancels it.
        animatorSet?.takeIf { it.isRunning }?.cancel()
        animatorSet = AnimatorSet()
        val autoSpinAnimator = ObjectAnimator.ofFloat(getViewBinding().ilLuckView, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // 第二段
        val animator = ValueAnimator.ofInt(startIndex, currentIndex + rotationLaps * 8)
            .setDuration(2000)
            .apply {
                // The int range runs from startIndex to currentIndex + rotationLaps * 8. With
                // currentIndex 2 the end value is 26, and 26 % 8 brings the pointer back to cell 2
                // after three full laps.
                addUpdateListener { animation -> onSpinUpdate(animation) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Removing message 1 stops handleMessage from starting a second draw for
                        // this spin.
                        startIndex = currentIndex
                        getHandler().removeMessages(1)
                        startIndex = currentIndex
                        animatorSet?.takeIf { it.isRunning }?.cancel()
                        onEnd()
                    }
                })
            }
        animatorSet?.play(autoSpinAnimator)?.with(animator)
        animatorSet?.start()
    }

    // 动画过程中记录当前停留的格子
    private fun onSpinUpdate(animation: ValueAnimator) {
        // Example: an animated value of 13 puts the pointer on cell 5.
        currentIndex = (animation.animatedValue as Int) % 8
    }

    override fun handleMessage(msg: Message): Boolean {
        // Acts only while a spin is running. Otherwise the message falls through to the
        // superclass.
        if (msg.what == 1) {
            // 当前动画是否正在进行
            val set = animatorSet
            if (set != null) {
                if (set.isRunning) {
                    // The int animator's end listener would request the draw as well: drop it, so
                    // the draw below runs once.
                    set.childAnimations.forEach { it.removeAllListeners() }
                    animatorSet?.cancel()
                    // 再请求一次抽奖数据
                    startIndex = currentIndex
                    // This draw runs without the end listener, which was removed above.
                    requestDraw()
                }
            }
        }
        return super.handleMessage(msg)
    }

    private var currentUserId = ""
    private fun requestDraw() {
        // On success the server's cell becomes currentIndex and the counters are updated. When the
        // interstitial closes, the spin state clears, the reward is claimed and the screen
        // repaints after the claim. On failure only drawing is cleared.
        presenter.startLuckDraw(activity, { bean ->
            currentIndex = bean.index
            luckBean!!.run {
                todayLeftNumber--
                remainNumber--
                timeSlot = bean.timeSlot  // 服务端返回的最新时间
                mobileFragment = bean.mobileFragment
                // Example: a remainNumber of 0 becomes -1 after the decrement and is clamped back
                // to 0.
                if (todayLeftNumber < 0) {
                    todayLeftNumber = 0
                }
                if (remainNumber < 0) {
                    remainNumber = 0
                }
            }
            (activity as MainActivity).showInterstitialAd(false, {
                animatorSet?.run {
                    if (isRunning) cancel()
                }
                // The endless rotation leaves the wheel at an arbitrary angle, so it is set back
                // to 0.
                getViewBinding().ilLuckView.rotation = 0f
            }) {
                drawing = false
                presenter.receiveLuckReward(
                    activity,
                    bean.receivePoint,
                    bean.point,
                    bean.money.toFloat(),
                    bean.receiveMobileFragment
                ) {
                    updateTexts()
                    refreshLuckItems()
                }
                animatorSet?.run {
                    if (isRunning) cancel()
                }
                getViewBinding().ilLuckView.rotation = 0f
            }
        }, {
            drawing = false
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Timer thread so no further ticks are posted after destroy.
        stopCountdown()
    }

    private var initialized = false

    private lateinit var ivRule: View
    override fun onResume() {
        super.onResume()
        // 1. 检查用户是否发生变化
        val userChanged = currentUserId != UserInfoManager.getUserToken(requireActivity())
        if (userChanged) {
            presenter.getLuckInfo(activity) { bean ->
                luckBean = bean
                updateTexts()
                refreshLuckItems()
            }
        }
        currentUserId = UserInfoManager.getUserToken(requireActivity())

        // 2. 如果是首次初始化或用户切换，重置状态并加载广告
        if (lastUserKey != UserInfoManager.getUserToken(App.app)) {
            // Clearing the flag lets showAd skip the 30 s throttle for the new user.
            adRequested = false
            showAd() // 重新加载广告
            presenter.getLuckInfo(activity) { bean ->
                luckBean = bean
                updateTexts()
                refreshLuckItems()
            }
            presenter.getEarnGold(activity) { bean ->
                val event = EarnGoldEvent()
                event.earnGoldBean = bean
                EventBus.getDefault().post(event)
            }
            DataRefreshManager.refresh()
        } else {
            // 3. 如果用户没有变化，刷新广告
            showAd()

            // 4. 刷新抽奖数据
            val current = luckBean
            // When data exists and no countdown is pending, the refetch is skipped. lastUserKey is
            // stored here because the return skips the last line.
            if (current != null && current.timeSlot <= 0) {
                lastUserKey = UserInfoManager.getUserToken(App.app)
                return
            }
            // Otherwise the data is fetched again, so timeSlot matches the server after time spent
            // away.
            presenter.getLuckInfo(activity) { bean ->
                luckBean = bean
                updateTexts()
                refreshLuckItems()
            }
        }
        lastUserKey = UserInfoManager.getUserToken(App.app)
    }

    override fun onStop() {
        super.onStop()
        // Records the token at stop time, for the user-change check in the next onResume.
        currentUserId = UserInfoManager.getUserToken(requireActivity())
    }
}
