/*
 * Runs a lucky-wheel draw screen with eight prize slots, filled from a fixed JSON list of coin and
 * phone-fragment prizes. The presenter loads a LuckBean, and initLuckNum turns its counters into
 * one of four states: a remaining-draw count, a countdown, a watch-video prompt, or an exhausted
 * message. A button press asks the presenter for a draw, updates the local counters, and spins the
 * wheel with an AnimatorSet. When the spin ends, the reward is claimed directly, or after a spin
 * ad when ads are enabled, and the UI is refreshed. onResume reloads data when the account token
 * or the calendar date has changed since the last visit.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.walke.bean.LuckItemBean
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.MyTextView
import com.cssg.flashearn.R
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class LuckWheelFragment : BaseFragment<BaseViewModel<*>, FragmentLuckyBinding>() {
    private var lastAccount: String = ""

    // lucky ui
    private var adContainer: LinearLayout? = null
    private lateinit var luckButton: View
    /**
     * Prize index returned by the last draw; during a spin, runSpin overwrites it with the
     * animated step modulo 8.
     */
    private var currentSlot: Int = 0
    private lateinit var tvLuckPeople: MyTextView
    private lateinit var ivRule: View
    private lateinit var tvLuckNum: TextView
    private lateinit var tvProgress: TextView
    private lateinit var presenter: LuckFragmentPresenter
    private var luckBean: LuckBean? = null
    /**
     * Slot where the previous spin stopped, used as the start of the next spin's step animation.
     */
    private var startSlot = 0
    private var isReady = false
    private val luckItems: ArrayList<LuckItemBean> = ArrayList()
    private lateinit var progressBar: ProgressBar
    private var animatorSet: AnimatorSet? = null
    private lateinit var tvExchange: TextView
    /**
     * Full rounds of eight slots the step animator passes before it reaches the target slot.
     */
    private val spinRounds = 3
    /**
     * Assumed daily draw total; maxDailyLimit - todayLeftNumber gives the number of draws already
     * used today.
     */
    private var maxDailyLimit = 10
    private var turntableParams: List<AppConfig.TurntableDrawParams>? = null
    /**
     * Set while a draw request or its spin is in progress, so repeated clicks cannot start a
     * second draw.
     */
    private var isDrawing = false
    /**
     * Set by triggerPendingSpin when it cannot click yet; initLuckNum retries the click when this
     * is set.
     */
    private var autoSpinPending = false
    private var peopleText = ""
    /**
     * Date of the last visit, compared in onResume to detect a day change.
     */
    private var lastDate = ""

    /**
     * Needs bindViews and turntableParams first, since it reads luckButton and tvLuckPeople and
     * fills the slots from the params.
     */
    private fun initLuckPeople() {
        AnimUtil.startScaleAnim(luckButton)
        tvLuckPeople.text = peopleText
        updateLuckItems()
    }

    /**
     * Computed once on first access; JvmName renames the generated getter so it does not clash on
     * the JVM with the getStatusBarHeight() function below.
     */
    @get:JvmName("statusBarHeightOnce") private val statusBarHeight by lazy { StatusBarHeightProvider.getStatusBarHeight() }

    private fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    override fun initView() {
        // Eight prize entries, one per wheel slot in order; type 2 entries are phone fragments and
        // the others are coins, with number as the amount.
        val json =
            """[{"type":1,"number":1000,"weight":0.3,"twoWeight":0.96},{"type":2,"number":1,"weight":0.3,"twoWeight":0},{"type":1,"number":2000,"weight":0.1,"twoWeight":0.02},{"type":2,"number":2,"weight":0.15,"twoWeight":0},{"type":1,"number":3000,"weight":0.05,"twoWeight":0.015},{"type":2,"number":5,"weight":0.05,"twoWeight":0},{"type":1,"number":4000,"weight":0.03,"twoWeight":0.01},{"type":2,"number":10,"weight":0.02,"twoWeight":0}]"""
        turntableParams = Gson().fromJson(json, object : TypeToken<List<AppConfig.TurntableDrawParams>>() {}.type)
        // Views must be bound before buildPeopleText and initLuckPeople, because those use
        // lateinit views and the parsed params.
        bindViews()
        buildPeopleText()
        initLuckPeople()
        setupClickListeners()
        presenter = LuckFragmentPresenter()
        isReady = true
        lastAccount = UserInfoManager.getUserToken(requireActivity());
        lastDate = DateUtil.getCurrentDate()
        // Resizes contentLayout to the status bar height, writing layoutParams only when the
        // height differs.
        val layoutParams = mDataBinding.contentLayout.layoutParams
        if (layoutParams.height != getStatusBarHeight()) {
            layoutParams.height = getStatusBarHeight()
            mDataBinding.contentLayout.layoutParams = layoutParams
        }
    }

    /**
     * Builds 21 random win messages joined by 20 seven-space gaps, for display in tvLuckPeople.
     */
    private fun buildPeopleText() {
        val builder = StringBuffer()
        var i = 0
        while (i < 20 + 1) {
            builder.append(randomWinText())
            if (i != 20) {
                builder.append("       ")
            }
            i++
        }
        peopleText = builder.toString()
    }

    private fun randomWinText(): String {
        // Picks one of the eight indices; get(i) requires turntableParams to hold at least eight
        // entries, and the method returns an empty string when the params are null.
        val i = Random().nextInt(8)
        turntableParams?.get(i)?.let {
            if (it.type == 2) {
                return "恭喜用户" + RandomNameUtil.randomName() + "集齐手机碎片成功兑换华为P50一台"
            }
            return "恭喜" + RandomNameUtil.randomName() + "获得" + it.number + "金币"
        }
        return ""
    }

    private fun bindViews() {
        tvLuckPeople = mDataBinding.tvLuckPeople
        ivRule = mDataBinding.ivRule
        tvProgress = mDataBinding.tvProgress
        progressBar = mDataBinding.pbMotionProcess
        tvExchange = mDataBinding.tvDuihuan
        tvExchange.setOnClickListener {
            ToastUtil.show("碎片不足");
        }
        tvLuckNum = mDataBinding.tvSurplusDes
        val luckView = mDataBinding.ilLuckView
        // Clearing first keeps the list at exactly eight items if views are bound again.
        luckItems.clear()
        // Each slot view is paired with a fixed rotation angle in degrees, which updateLuckItems
        // applies to that view.
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item0), 0f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item1), 50f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item2), 95f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item3), 140f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item4), 180f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item5), 225f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item6), 270f))
        luckItems.add(LuckItemBean(luckView.findViewById(R.id.rl_item7), 320f))
        luckButton = mDataBinding.luckButton
        adContainer = mDataBinding.adLayout
        // The banner container is shown only when ads are enabled; showAd also refuses to run
        // without it.
        adContainer?.visibility = if (AdConfig.isEnabled()) View.VISIBLE else View.GONE
    }

    private var ivWatchVideo: ImageView? = null

    /**
     * 停止倒计时
     */
    private fun cancelTimers() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * Countdown timer and its task, created by startCountdown and released by cancelTimers.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    /**
     * 倒计时
     */
    private fun startCountdown(textView: TextView) {
        // Without ads, no countdown is shown, because more draws can only be earned through video.
        if (!AdConfig.isEnabled()) {
            tvLuckNum.text = "次数用完"
            return
        }
        // Stops any earlier countdown so only one timer ever ticks the shared timeSlot.
        cancelTimers()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                context?.let { context ->
                    val time = luckBean?.timeSlot ?: 0
                    // Runs on the Timer thread every 1000 ms, starting at once; zero-padding makes
                    // a time of 75 display as 01:15.
                    var minStr = (time / 60).toString()
                    var secondStr = (time % 60).toString()
                    if (minStr.length == 1) {
                        minStr = "0$minStr"
                    }
                    if (secondStr.length == 1) {
                        secondStr = "0$secondStr"
                    }
                    // The text and timeSlot are changed only on the UI thread; the string shown is
                    // built from the value read before this tick's decrement.
                    activity?.runOnUiThread {
                        luckBean?.apply {
                            if (time > 0) {
                                timeSlot--
                                textView.text = "$minStr:$secondStr 后可抽奖"
                            } else {
                                // 倒计时结束，恢复看视频获取次数的图标
                                val drawable: Drawable =
                                    context.resources
                                        .getDrawable(R.drawable.icon_luck_watch_video)
                                drawable.setBounds(
                                    0,
                                    0,
                                    drawable.minimumWidth,
                                    drawable.minimumHeight
                                )
                                drawable.let {
                                    tvLuckNum.setCompoundDrawables(it, null, null, null)
                                    ivWatchVideo?.visibility = View.VISIBLE
                                    // When the time reaches zero, the timer stops and initLuckNum
                                    // re-evaluates the state, which can now show the video prompt.
                                    cancelTimers()
                                    refreshLuckUi()
                                    updateLuckItems();
                                }
                            }
                        }
                    }
                }
            }
        }
        timer?.schedule(timerTask, 0, 1000)
    }

    private var lastAdTime = 0L
    private var adRequested = false

    /**
     * After the first request, a new banner request is ignored within 30 s of the last one;
     * onResume clears adRequested on a new day so the next call loads at once.
     */
    private fun showAd() {
        if (!AdConfig.isEnabled()) return
        if (adRequested) {
            if (System.currentTimeMillis() - lastAdTime < 1000 * 30) return
            lastAdTime = System.currentTimeMillis()
        }
        if (!isAdded || adContainer == null) return
        adRequested = true
        (activity as MainActivity).showBannerAd(
            adContainer, "", false,
            object : FeedAdListener {
                override fun onAdLoaded(adView: View) {
                    lastAdTime = System.currentTimeMillis()
                    adContainer?.removeAllViews()
                    ViewHelper.removeFromParent(adView)
                    adContainer?.addView(adView)
                    adContainer?.let(ViewHelper::showContainer)
                }

                // A failed load calls showAd again, which the 30-second throttle limits once
                // adRequested is set.
                override fun onAdLoadedFail() {
                    showAd()
                }
            }
        )
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lucky
    }

    @SuppressLint("SetTextI18n")
    private fun initLuckNum(bean: LuckBean?) {
        // Any running countdown is stopped first; a branch below restarts it when the countdown
        // state still applies.
        cancelTimers()
        // Shows collected phone fragments out of 100 as both text and progress bar.
        tvProgress.text = Html.fromHtml("<font color='#FFEA5E'>" + bean?.mobileFragment + "</font>/100")
        progressBar.setMax(100)
        // Callers must pass a non-null bean; refreshLuckUi forwards luckBean unchanged.
        progressBar.progress = bean!!.mobileFragment
        if (bean.todayLeftNumber <= 0) {
            tvLuckNum.text = "次数已用完"
            return
        }
        // With no draws left but daily draws remaining, the choice is between a wait and a
        // watch-video prompt; without ads, the screen shows that draws are used up.
        if (bean.remainNumber <= 0) {
            if (!AdConfig.isEnabled()) {
                tvLuckNum.text = "次数已用完"
                return
            }
            // The countdown applies only after more than 3 draws were used, for example
            // todayLeftNumber 6 gives 10 - 6 = 4 used, and only while timeSlot is positive.
            if (((maxDailyLimit - bean.todayLeftNumber) > 3) && (bean.timeSlot > 0)) { // 倒计时
                tvLuckNum.setCompoundDrawables(null, null, null, null)
                ivWatchVideo?.visibility = View.GONE
                startCountdown(tvLuckNum)
            } else {
                val drawable: Drawable =
                    resources.getDrawable(R.drawable.icon_luck_watch_video)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                drawable.let {
                    tvLuckNum.text = "获取次数"
                    tvLuckNum.setCompoundDrawables(drawable, null, null, null)
                    ivWatchVideo?.visibility = View.VISIBLE
                }
            }
        } else {
            tvLuckNum.text = "剩余" + bean.remainNumber + "次"
            tvLuckNum.setCompoundDrawables(null, null, null, null)
            ivWatchVideo?.visibility = View.GONE
        }
        // A pending automatic spin is retried only when none of the early returns above was taken.
        if (autoSpinPending) {
            triggerPendingSpin()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLuckItems() {
        val size = luckItems.size
        for (i in 0 until size) {
            // Slot i is filled from params entry i; the loop stops if the params are null.
            val turntableDrawParams = turntableParams?.get(i) ?: break
            val luckItemBean = luckItems[i]
            val relativeLayout = luckItemBean.view
            relativeLayout.rotation = luckItemBean.rotation
            val tvDesItem = relativeLayout.findViewById<TextView>(R.id.tv_des_item)
            val ivLuckGold = relativeLayout.findViewById<ImageView>(R.id.iv_luck_glod)
            val ivLuckMobile = relativeLayout.findViewById<ImageView>(R.id.iv_luck_mobile)
            if (turntableDrawParams.type == 2) {
                tvDesItem.text = "手机碎片X" + turntableDrawParams.number
                if (ivLuckMobile.visibility != View.VISIBLE) {
                    ivLuckMobile.visibility = View.VISIBLE
                }
                if (ivLuckGold.visibility != View.GONE) {
                    ivLuckGold.visibility = View.GONE
                }
            } else {
                // Coin labels are computed by GoldCalculator from the user's point and
                // startDoublePoint together with the prize number.
                tvDesItem.text = GoldCalculator.calculateGold(UserInfoManager.getUserInfo(requireActivity()).point, UserInfoManager.getUserInfo(requireActivity()).startDoublePoint, turntableDrawParams.number) + "金币"
                if (ivLuckMobile.visibility != View.GONE) {
                    ivLuckMobile.visibility = View.GONE
                }
                if (ivLuckGold.visibility != View.VISIBLE) {
                    ivLuckGold.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its task no longer posts to a destroyed fragment.
        cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        // Compares the current token with the one saved on the last stop, so a login change forces
        // a reload.
        val sameAccount = UserInfoManager.getUserToken(requireActivity()) == lastAccount
        if (!sameAccount) {
            presenter.getLuckInfo(activity) {
                luckBean = it
                initLuckNum(it)
                updateLuckItems();
            }
        }
        lastAccount = UserInfoManager.getUserToken(requireActivity())
        // On a new day the ad flag is cleared, luck data is reloaded, earned gold is fetched and
        // posted on the EventBus, and DataRefreshManager refreshes.
        if (lastDate != DateUtil.getCurrentDate()) {
            adRequested = false
            showAd()
            presenter.getLuckInfo(activity) {
                luckBean = it
                initLuckNum(it)
                updateLuckItems();
            }
            presenter.getEarnGold(activity) {
                val event = EarnGoldEvent()
                event.earnGoldBean = it
                EventBus.getDefault().post(event)
            }
            DataRefreshManager.refresh()
        } else {
            showAd()
            // On the same day, a loaded bean with no countdown left skips the reload; otherwise
            // luck data is fetched again.
            luckBean?.let {
                if (it.timeSlot <= 0) {
                    lastDate = DateUtil.getCurrentDate()
                    return
                }
            }
            presenter.getLuckInfo(activity) {
                luckBean = it
                initLuckNum(it)
                updateLuckItems()
            }
        }
        // Recorded after both branches, so the next resume compares against today.
        lastDate = DateUtil.getCurrentDate()
    }

    override fun onStop() {
        super.onStop()
        // Saves the token so onResume can tell whether the account changed while the fragment was
        // hidden.
        lastAccount = UserInfoManager.getUserToken(requireActivity())
    }


    /**
     * Requests an automatic spin: the click happens only when a bean is loaded and its timeSlot is
     * zero or less; otherwise the flag stays set for initLuckNum to retry.
     */
    fun triggerPendingSpin() {
        autoSpinPending = true
        luckBean?.apply {
            timeSlot?.let {
                if (it > 0) return
                luckButton.performClick()
                autoSpinPending = false
            }
        }
    }

    companion object {
        /**
         * The instance gets an empty arguments bundle.
         */
        fun createInstance(): LuckWheelFragment {
            val fragment = LuckWheelFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns null until bindViews has run.
     */
    fun getAdContainer(): LinearLayout? {
        return adContainer;
    }

    private fun setupClickListeners() {
        luckButton.clickWithDebounce {
            // With no bean loaded, the click only shows a network toast.
            luckBean?.let { bean ->
                if (bean.todayLeftNumber <= 0) {
                    ToastUtil.show("次数已用完")
                    return@clickWithDebounce
                }
                if (isDrawing) return@clickWithDebounce
                // With draws left, the draw is requested from the presenter; the second callback
                // clears isDrawing when the request fails.
                if (bean.remainNumber > 0) {
                    isDrawing = true
                    presenter.startLuckDraw(activity, {
                        // 更新抽奖数据
                        currentSlot = it.index
                        // Local counters are updated from the result without a reload; each is
                        // clamped at 0, and timeSlot and mobileFragment are copied from the
                        // server.
                        luckBean?.apply {
                            todayLeftNumber--
                            remainNumber--
                            timeSlot = it.timeSlot
                            mobileFragment = it.mobileFragment
                            if (todayLeftNumber < 0) {
                                todayLeftNumber = 0
                            }
                            if (remainNumber < 0) {
                                remainNumber = 0
                            }
                        }
                        // The reward is claimed only after the spin's step animator ends, so the
                        // result is revealed after the animation.
                        runSpin {
                            // With ads, the wheel stops when the spin ad is dismissed, and
                            // isDrawing is cleared and the reward claimed on its rewarded
                            // callback.
                            if (AdConfig.isEnabled()) {
                                (activity as MainActivity).showSpinAd(false, onDismissed = {
                                    animatorSet?.let {
                                        if (it.isRunning) {
                                            it.cancel()
                                        }
                                    }
                                    mDataBinding.ilLuckView.rotation = 0f
                                }, onRewarded = {
                                    isDrawing = false
                                    presenter.receiveLuckReward(
                                        activity = activity,
                                        receivePoint = it.receivePoint,
                                        point = it.point,
                                        money = it.money.toFloat(),
                                        receiveMobileFragment = it.receiveMobileFragment,
                                        onDone = {
                                            refreshLuckUi()
                                            updateLuckItems();
                                        }
                                    )
                                })
                            } else {
                                isDrawing = false
                                // Without ads, the reward is claimed at once from the draw
                                // result's fields, then the infinite wheel animation is cancelled
                                // and its rotation reset.
                                presenter.receiveLuckReward(
                                    activity = activity,
                                    receivePoint = it.receivePoint,
                                    point = it.point,
                                    money = it.money.toFloat(),
                                    receiveMobileFragment = it.receiveMobileFragment,
                                    onDone = {
                                        refreshLuckUi()
                                        updateLuckItems();
                                    }
                                    )
                                animatorSet?.let {
                                    if (it.isRunning) {
                                        it.cancel()
                                    }
                                }
                                mDataBinding.ilLuckView.rotation = 0f
                            }
                        }
                    }, {
                        isDrawing = false
                    })
                } else {
                    // Same rule as initLuckNum: after more than 3 used draws, a running countdown
                    // blocks the reward video.
                    val beyondFreeDraws = (maxDailyLimit - bean.todayLeftNumber) > 3
                    if (beyondFreeDraws && bean.timeSlot > 0) {
                        if (AdConfig.isEnabled()) {
                            ToastUtil.show("请倒计时结束后再来")
                        } else {
                            ToastUtil.show("次数已用完")
                        }
                        return@clickWithDebounce
                    }
                    (activity as MainActivity).showRewardVideoAd {
                        // A watched video grants exactly one draw by setting remainNumber to 1,
                        // not by adding to it.
                        luckBean?.apply {
                            // 更新抽奖数据
                            luckBean?.remainNumber = 1;
                        }
                        refreshLuckUi()
                        updateLuckItems();
                        ToastUtil.show("抽奖次数已发放")
                    }
                }
            } ?: ToastUtil.show("当前网络不稳定，请重新操作")
        }
        // Opens the rules dialog.
        ivRule.clickWithDebounce {
            DialogUtil.showRuleDialog(requireActivity())
        }
    }

    /**
     * Re-applies the counters of the current luckBean to the UI.
     */
    private fun refreshLuckUi() {
        initLuckNum(luckBean)
    }

    /**
     * Spins the wheel while stepping through slots; onFinish is called when the step animator
     * ends, while the wheel keeps turning until a caller cancels animatorSet.
     */
    private fun runSpin(onFinish: () -> Unit) {
        // An unfinished previous spin is cancelled so two animator sets never drive the wheel at
        // once.
        if (animatorSet?.isRunning == true) {
            animatorSet?.cancel();
        }
        animatorSet = AnimatorSet()
        val objectAnimatorWheel =
            ObjectAnimator.ofFloat(mDataBinding.ilLuckView, "rotation", 0f, 360f)
        objectAnimatorWheel.duration = 1000
        // The wheel turns once per second without end, so only an explicit cancel stops it.
        objectAnimatorWheel.repeatCount = ValueAnimator.INFINITE
        objectAnimatorWheel.interpolator = LinearInterpolator()
        // Steps from startSlot to 24 + currentSlot in 2 s; for example, from slot 2 with a result
        // index of 5, it runs 2 to 29, and 29 % 8 leaves currentSlot at 5.
        val animator = ValueAnimator.ofInt(startSlot, spinRounds * 8 + currentSlot).setDuration(2000)
        animator.addUpdateListener { it ->
            val step = it.animatedValue as Int
            currentSlot = step % 8
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The landing slot becomes the next spin's start before the caller's callback
                // runs.
                startSlot = currentSlot
                onFinish()
            }
        })
        // Both animators start together; the set finishes only when cancelled, because the wheel
        // animator repeats infinitely.
        animatorSet?.play(objectAnimatorWheel)?.with(animator)
        animatorSet?.start()
    }
}
