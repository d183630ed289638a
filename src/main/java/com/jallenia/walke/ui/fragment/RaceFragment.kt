/*
 * Shows a step-count race screen with three tiers (1000, 3000 and 8000 steps): today's race,
 * tomorrow's sign-up and yesterday's reward. initData binds the views, wires the tab and button
 * clicks, creates the presenter and snapshots the step data and date. onResume compares those
 * snapshots to decide whether to reload the ad, refetch race info or request earned gold.
 * fetchRaceInfo stores the server's RaceBean and calls updateViews, which mixes the bean's status
 * flags with counts computed locally from the time of day, amounts from GoldCalculator and a
 * one-second countdown timer. The shared field stepNumber selects the tier for every
 * tier-dependent helper.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.walke.databinding.FragmentRaceBinding
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.main.MainActivity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow
import org.greenrobot.eventbus.EventBus
import unnamed.App
import unnamed.DateUtil
import unnamed.EarnGoldEvent
import unnamed.EncryptUtil
import unnamed.FeedAdListener
import unnamed.NewDayHandler
import unnamed.GoldCalculator
import unnamed.StepRepository
import unnamed.UserInfoManager
import unnamed.ViewHelper
import unnamed.clickWithDebounce

class RaceFragment : BaseFragment<BaseViewModel<*>, FragmentRaceBinding>() {

    private var initialized = false
    /**
     * Checked at the end of updateViews; autoSignUp clears it only once the 1000 tier is selected
     * and a RaceBean is present.
     */
    private var pendingAutoSignUp = false
    private lateinit var goldLayout: LinearLayout
    private lateinit var todayLayout: RelativeLayout
    private lateinit var yesterdayLayout: RelativeLayout

    private lateinit var raceStepText: TextView
    private lateinit var ruleImage: ImageView
    private lateinit var raceRuleImage: ImageView
    private lateinit var tv1000Text: TextView
    private lateinit var tv3000Text: TextView
    private lateinit var tv8000Text: TextView
    private lateinit var afterDayText: TextView
    private lateinit var afterDayDesText: TextView
    private lateinit var hourText: TextView
    private lateinit var minText: TextView
    private lateinit var secondText: TextView
    /**
     * Replaced on every updateViews and cancelled in onDestroy, so at most one countdown ticks at
     * a time.
     */
    private var timer: Timer? = null
    private lateinit var freeEnrollGoldText: TextView
    private lateinit var freeEnrollLayout: RelativeLayout
    private lateinit var currentDayText: TextView
    /**
     * The three triangle markers under the tabs are nullable and are only touched through safe
     * calls.
     */
    private var step1000Image: ImageView? = null
    private var step3000Image: ImageView? = null
    private var step8000Image: ImageView? = null

    //当前活动参与人数
    private lateinit var goingJoinNumText: TextView

    //当前活动预估完成人数
    private lateinit var goingCompleteNumText: TextView

    //当前预计收入
    private lateinit var ongoingIncomeText: TextView

    //当前红包总额
    private lateinit var ongoingTotalRedWallText: TextView

    //当前未参加红包
    private lateinit var currentNotJoinText: TextView

    private lateinit var beforeDayText: TextView

    //昨日参与人数
    private lateinit var beforeJoinNumText: TextView

    //昨日红包总额
    private lateinit var beforeTotalIncomeText: TextView

    //昨日未参与红包
    private lateinit var beforeNotJoinText: TextView

    private lateinit var getRewardText: TextView
    private lateinit var presenter: RaceActivityPresenter
    /**
     * Null until the first getRaceInfo response arrives; updateViews dereferences it with !!, so
     * updateViews must only run after a response has been stored.
     */
    private var raceBean: RaceBean? = null
    /**
     * The selected tier, sent with every race request. Any value other than 1000, 3000 or 8000
     * makes the pool, free base and coefficient 0.
     */
    private var stepNumber = 1000

    /**
     * Snapshots that onResume compares against fresh values to decide what to refresh; initData,
     * onResume and onStop keep them current.
     */
    private var cachedStepData: String = ""
    private var cachedDate: String = ""

    /**
     * Base passed to GoldCalculator.calculateGold for the free sign-up amount. Any tier other than
     * 1000, 3000 or 8000 gives 0.
     */
    private fun getFreeEnrollBase(): Int {
        return when (stepNumber) {
            1000 -> 300
            3000 -> 380
            8000 -> 460
            else -> 0
        }
    }

    /**
     * Copies the binding's views into fields, including adContainer. It must run before
     * setupStepTabs and updateViews, which read these lateinit fields.
     */
    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        val binding = mDataBinding
        raceStepText = binding.tvRaceStep
        goldLayout = binding.llGold
        todayLayout = binding.rlToday
        yesterdayLayout = binding.rlYesterday
        ruleImage = binding.ivRule
        raceRuleImage = binding.ivRaceRule
        tv1000Text = binding.tv1000
        tv3000Text = binding.tv3000
        tv8000Text = binding.tv8000
        tv1000Text.text = "1000步赛"
        tv3000Text.text = "3000步赛"
        tv8000Text.text = "8000步赛"
        afterDayText = binding.tvRaceAfterDay
        afterDayDesText = binding.tvRaceAfterDayDes
        hourText = binding.tvHour
        minText = binding.tvMin
        secondText = binding.tvMill
        freeEnrollGoldText = binding.tvFreeEnrollGold
        freeEnrollLayout = binding.rlFreeEnroll
        currentDayText = binding.tvRaceCurrentDay
        currentNotJoinText = binding.tvCurrentNotJoin
        goingCompleteNumText = binding.tvRaceGoingCompleteNum
        ongoingIncomeText = binding.tvOngoingIncome
        goingJoinNumText = binding.tvRaceGoingJoinNum
        ongoingTotalRedWallText = binding.tvOngoingTotalRedWall
        beforeDayText = binding.tvRaceBeforeDay
        beforeNotJoinText = binding.tvBeforeNotJoin
        beforeTotalIncomeText = binding.tvBeforeTotalIncome
        beforeJoinNumText = binding.tvBeforeJoinNum
        getRewardText = binding.tvGetReward
        adContainer = binding.llAdContent
        step1000Image = binding.ivTriangle1
        step3000Image = binding.ivTriangle2
        step8000Image = binding.ivTriangle3
        goldLayout.visibility = View.VISIBLE
        todayLayout.visibility = View.VISIBLE
        yesterdayLayout.visibility = View.VISIBLE
        afterDayDesText.visibility = View.VISIBLE
    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_race

    /**
     * bindViews must come first because setupStepTabs attaches listeners to the bound views. The
     * presenter must exist before any click, fetch or resume uses it. Caching today's date here
     * means the first onResume takes the same-day branch, and that branch fetches because raceBean
     * is still null.
     */
    override fun initData() {
        bindViews()
        setupStepTabs()
        presenter = RaceActivityPresenter()
        initialized = true
        cachedStepData = StepRepository.getStepData(App.app)
        cachedDate = DateUtil.getCurrentDate()
    }

    /**
     * Stopping the timer prevents further ticks, which call requireActivity, after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshTask?.cancel()
        timer?.cancel()
        refreshTask = null
        timer = null
    }

    /**
     * Refetches when the step data changed while the fragment was away. After a date change it
     * also clears the ad throttle, requests earned gold and notifies NewDayHandler. On the same
     * day it reloads the ad through the throttle and fetches only if no RaceBean has arrived yet.
     */
    override fun onResume() {
        super.onResume()
        // 1. 记录当前数据
        val currentStepData = StepRepository.getStepData(App.app)
        // 2. 比对
        if (currentStepData != cachedStepData) {
            // 3. 发生变化，刷新
            fetchRaceInfo()
        }
        // 4. 更新缓存
        cachedStepData = StepRepository.getStepData(App.app)
        //日期是否发生变化
        val lastDate = cachedDate
        // On a date change, both this branch and the step check above may call fetchRaceInfo; each
        // response simply redraws the views.
        if (lastDate != DateUtil.getCurrentDate()) {
            //重置广告
            adRequested = false
            loadAd()
            fetchRaceInfo()
            presenter.getEarnGold(activity, EarnGoldHandler)
            NewDayHandler.onDayChanged()
        } else {
            //加载广告
            loadAd()
            if (raceBean == null) {
                fetchRaceInfo()
            }
        }
        // Records today's date so the next resume on the same day takes the else branch.
        cachedDate = DateUtil.getCurrentDate()
    }

    override fun onStop() {
        super.onStop()
        // Snapshots the step data at stop, so the comparison in onResume sees only changes made
        // while the fragment was stopped.
        cachedStepData = StepRepository.getStepData(App.app)
    }

    /**
     * A stateless object holds no fragment reference; the result is passed on only through
     * EventBus.
     */
    private object EarnGoldHandler: (EarnGoldBean)-> Unit{
        /**
         * Wraps the bean in an EarnGoldEvent and posts it on the default bus for whichever
         * subscribers are registered.
         */
        override fun invoke(earnGoldBean: EarnGoldBean) {
            val earnGoldEvent = EarnGoldEvent()
            earnGoldEvent.earnGoldBean = earnGoldBean
            EventBus.getDefault().post(earnGoldEvent)
        }
    }

    /**
     * Set in bindViews; loadAd and the ad listener read it.
     */
    private var adContainer: LinearLayout? = null
    /**
     * adRequested and lastAdTime together form a 30-second throttle on ad loads; onResume clears
     * adRequested after a date change.
     */
    private var adRequested = false
    private var lastAdTime = 0L

    /**
     * The ad listener reads the container through this method, so it uses the current field value
     * when the ad arrives.
     */
    fun getAdContainer(): LinearLayout? {
        return adContainer
    }

    private var refreshTask: TimerTask? = null

    // 加载广告
    private fun loadAd() {
        // The first request always passes. After that, a call within 30 s of lastAdTime returns;
        // for example, with lastAdTime 100000 ms and now 120000 ms, the 20000 ms difference is
        // below 30000, so nothing loads.
        if (adRequested) {
            if (System.currentTimeMillis() - lastAdTime < 30 * 1000) {
                return
            }
            lastAdTime = System.currentTimeMillis()
        }
        // Without a container or an attached fragment it returns before setting adRequested, so a
        // later call still counts as a first request.
        val finalAdContainer = adContainer ?: return
        if (!isAdded) {
            return
        }
        adRequested = true
        (activity as MainActivity).loadFeedAd(finalAdContainer, isRefresh = false, listener = object :
            FeedAdListener {
            override fun onAdLoaded(adView: View) {
                lastAdTime = System.currentTimeMillis()
                // Old content is cleared, and the ad view is detached from any previous parent,
                // because addView rejects a child that already has a parent.
                getAdContainer()?.removeAllViews()
                ViewHelper.removeFromParent(adView)
                getAdContainer()?.addView(adView)
                getAdContainer()?.let { container ->
                    ViewHelper.showContainer(container)
                }
            }

            override fun onAdLoadedFail() {
                // A failed load retries through loadAd, so the retry is subject to the same
                // throttle.
                loadAd()
            }
        })
    }

    // 各步数赛事的奖池基数
    private fun getPrizePool(): Int {
        // The pool base feeds GoldCalculator and the total and income figures shown for today and
        // yesterday.
        return when (stepNumber) {
            1000 -> 5000    // 1000步专属奖池
            3000 -> 6000    // 3000步专属奖池
            8000 -> 7000     // 8000步专属奖池
            else -> 0
        }
    }

    // 报名人数
    private fun getPlayerCount(): Int {
        // Uses the seconds elapsed today with the tomorrow offset from DateUtil, so the sign-up
        // count grows through the day.
        val seconds = DateUtil.getSecondsOfDay()
        return computePlayerCount(seconds, DateUtil.getDaysToTomorrow())
    }

    // 当前比赛预估完成人数
    private fun getRaceCompleteNum(): Int {
        // The same time-of-day count, using today's offset and then reduced by the tier's
        // completion factors.
        val seconds = DateUtil.getSecondsOfDay()
        val currentCount = computePlayerCount(seconds, DateUtil.getDaysToToday())
        return calcEstimatedCompleteCount(currentCount)
    }

    // 当前比赛(今日）参与红包（人数）
    private fun getRaceJoinNum(): Int {
        // Passing a full day of seconds gives the end-of-day count, using today's offset.
        return computePlayerCount(ONE_DAY_SECONDS, DateUtil.getDaysToToday())
    }

    // 昨天参与红包（人数）
    private fun getBeforeJoinCount(): Int {
        return computePlayerCount(ONE_DAY_SECONDS, DateUtil.getDaysToYesterday())
    }

    /**
     * Grows 0.1 per second up to 25000 s, then 0.3 per second (0.1 on all seconds plus 0.2 on the
     * excess), scales by 1.02 raised to the offset, and applies the tier coefficient. Example:
     * 30000 s with offset 1 gives (3000+1000)*1.02 = 4080; the 3000 tier then gives 4080*0.83 =
     * 3386.4, truncated to 3386. A full day gives 8640+12280 = 20920 before scaling.
     */
    private fun computePlayerCount(currentDaySeconds: Int, dayOffset: Int): Int {
        val baseAmount: Int = if (currentDaySeconds <= 25000) {
            (0.1 * currentDaySeconds * 1.02.pow(dayOffset)).toInt()
        } else {
            ((currentDaySeconds * 0.1 + (currentDaySeconds - 25000) * 0.2) * 1.02.pow(dayOffset)).toInt()
        }
        return applyStepFactor(baseAmount)
    }

    private fun applyStepFactor(value: Int): Int {
        return (value * getStepCoefficient()).toInt()
    }

    /**
     * Example: a base of 4080 becomes 4080, 3386 or 2733 for the 1000, 3000 and 8000 tiers.
     */
    private fun getStepCoefficient(): Double {
        return when (stepNumber) {
            1000 -> 1.0
            3000 -> 0.83
            8000 -> 0.67
            else -> 0.0
        }
    }

    /**
     * Example: a value of 4000 gives 3640, 2818 or 1976 for the three tiers. A result of 0 becomes
     * 1, so the income division in updateViews never divides by zero.
     */
    private fun calcEstimatedCompleteCount(value: Int): Int {
        val adjustedValue = when (stepNumber) {
            1000 -> value * 0.91
            3000 -> 0.81 * value * 0.87
            8000 -> 0.61 * value * 0.81
            else -> 0.0
        }.toInt()
        return if (adjustedValue == 0) 1 else adjustedValue
    }

    /**
     * Each tab acts only when its tier differs from the current one. It moves the selection state
     * and triangle marker, then refetches, and the response redraws everything for the new tier.
     */
    private fun setupStepTabs() {
        tv1000Text.clickWithDebounce {
            if (stepNumber != 1000) {
                stepNumber = 1000
                tv1000Text.isSelected = true
                tv3000Text.isSelected = false
                tv8000Text.isSelected = false
                step1000Image?.visibility = View.VISIBLE
                step3000Image?.visibility = View.GONE
                step8000Image?.visibility = View.GONE
                fetchRaceInfo()
            }
        }

        tv3000Text.clickWithDebounce {
            if (stepNumber != 3000) {
                stepNumber = 3000
                tv1000Text.isSelected = false
                tv3000Text.isSelected = true
                tv8000Text.isSelected = false
                step1000Image?.visibility = View.GONE
                step3000Image?.visibility = View.VISIBLE
                step8000Image?.visibility = View.GONE
                fetchRaceInfo()
            }
        }

        tv8000Text.clickWithDebounce {
            if (stepNumber != 8000) {
                stepNumber = 8000
                tv1000Text.isSelected = false
                tv3000Text.isSelected = false
                tv8000Text.isSelected = true
                step1000Image?.visibility = View.GONE
                step3000Image?.visibility = View.GONE
                step8000Image?.visibility = View.VISIBLE
                fetchRaceInfo()
            }
        }

        // Signs up for the selected tier; on success the callback refetches so the status icons
        // update.
        freeEnrollLayout.clickWithDebounce {
            val paramsMap: HashMap<String, Int> = HashMap()
            paramsMap["stepNumber"] = stepNumber
            presenter.signUpRace(
                activity,
                paramsMap,
                SignUpCallback(this)
            )
        }

        // Sends yesterday's step count encrypted with the user's stepSalt, along with the target
        // tier as a string; on success the callback refetches.
        getRewardText.clickWithDebounce {
            val stepParams: HashMap<String, String> = HashMap()
            val yesterdaySteps = StepRepository.getYesterdaySteps(App.app)
            val stepData = EncryptUtil.encrypt(
                yesterdaySteps.toString(),
                UserInfoManager.getUserInfo(App.app).stepSalt
            )
            stepParams["stepData"] = stepData
            stepParams["targetStepNumber"] = stepNumber.toString()
            presenter.getRaceReward(
                activity,
                stepParams,
                RewardCallback(this)
            )
        }

        // Both rule images open the same RaceRuleActivity.
        ruleImage.clickWithDebounce {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }

        raceRuleImage.clickWithDebounce {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Precondition: raceBean is non-null and bindViews has run. Each call redraws every section
     * for the current stepNumber and restarts the countdown.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun updateViews() {
        when (stepNumber) {
            1000 -> {
                tv1000Text.isSelected = true
                tv3000Text.isSelected = false
                tv8000Text.isSelected = false
            }

            3000 -> {
                tv1000Text.isSelected = false
                tv3000Text.isSelected = true
                tv8000Text.isSelected = false
            }

            8000 -> {
                tv1000Text.isSelected = false
                tv3000Text.isSelected = false
                tv8000Text.isSelected = true
            }
        }

        // GoldCalculator's result is truncated to Int, and the displayed yuan values divide it by
        // 10000.0.
        val poolRewardAmount =
            GoldCalculator.calculateGold(
                UserInfoManager.getUserInfo(App.app).point,
                UserInfoManager.getUserInfo(App.app).startDoublePoint,
                getPrizePool()
            ).toInt()
        val freeRewardAmount =
            GoldCalculator.calculateGold(
                UserInfoManager.getUserInfo(App.app).point,
                UserInfoManager.getUserInfo(App.app).startDoublePoint,
                getFreeEnrollBase()
            ).toInt()

        val raceInfo = raceBean!!
        // A tomorrowStatus of 1 hides the free sign-up row; any other value shows it.
        freeEnrollLayout.visibility =
            if (raceInfo.tomorrowStatus == 1) View.GONE else View.VISIBLE


        raceStepText.text =
            StepRepository.getTodaySteps(App.app).toString()

        afterDayText.text = DateUtil.getTomorrowText()
        // A status of 0 shows the sign-up icon; any other value shows the joined icon.
        if (raceInfo.tomorrowStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_sign_up)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //设置TextView的右侧图片
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //设置TextView的右侧图片
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        }
        val stepValue = stepNumber
        val playerCount = getPlayerCount()
        val divisor = 10000.0
        // Example: a pool amount of 6000 shows as 0.6 元 in the description.
        val rewardAmount = poolRewardAmount / divisor
        val descHtml = "达到<font color='#FF2F49'>$stepValue</font>步即可瓜分红包<br>红包池=报名人数<font color='#FF2F49'>（$playerCount）*${rewardAmount}元</font><br>免费报名<font color='#FF2F49'>+${freeRewardAmount / divisor}</font>元，预估收入<font color='#FF2F49'>+${rewardAmount}</font>元"
        afterDayDesText.text = Html.fromHtml(descHtml)

        // The old timer and task are cancelled before a new timer starts, so repeated redraws
        // never stack countdowns.
        timer?.cancel()
        timer = null
        refreshTask?.cancel()
        refreshTask = null
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the text updates are posted to the
                // UI thread.
                requireActivity().runOnUiThread {
                    val calendarInstance = Calendar.getInstance()
                    calendarInstance.time = Date()
                    // Time left until midnight, padded to two digits. Example: at 14:05:20 it
                    // shows 09, 54, 40, and at 14:05:00 it shows 09, 55, 00.
                    val left = ONE_DAY_SECONDS - (calendarInstance.time.hours * 3600 +
                            calendarInstance.time.minutes * 60 + calendarInstance.time.seconds)
                    val h = (left / 3600).toString()
                    val m = (left / 60 % 60).toString()
                    val s = (left % 60).toString()
                    hourText.text = if (h.length == 1) "0$h" else h
                    minText.text = if (m.length == 1) "0$m" else m
                    secondText.text = if (s.length == 1) "0$s" else s
                }
            }
        }
        refreshTask = task
        // The first tick runs immediately, then one runs every 1000 ms.
        timer?.schedule(task, 0, 1000)

        freeEnrollGoldText.text =
            "+$freeRewardAmount"
        currentDayText.text = DateUtil.getTodayText()

        // A todayStatus of 0 shows the in-progress icon; any other value shows the joined icon.
        if (raceInfo.todayStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_have_in_hand)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //设置TextView的右侧图片
            currentDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //设置TextView的右侧图片
            currentDayText.setCompoundDrawables(null, null, drawable, null)
        }

        goingCompleteNumText.text =
            DecimalFormat("#,###").format(getRaceCompleteNum())

        // The multiplication and the first division are integer arithmetic before the division by
        // 10000.0. Example: 20920*5000/19037 = 5494, giving 0.5494, which is formatted as 0.55元.
        ongoingIncomeText.text = DecimalFormat("#,###.##").format(
            getRaceJoinNum() * getPrizePool() / getRaceCompleteNum() / divisor
        ) + "元"


        goingJoinNumText.text =
            DecimalFormat("#,###").format(getRaceJoinNum())

        ongoingTotalRedWallText.text =
            DecimalFormat("#,###.##").format(
                getRaceJoinNum() * getPrizePool() / divisor
            ) + "元"


        // Declared outside the branch so the same drawable is applied again after the yesterday
        // text is set.
        val drawable: Drawable
        if (raceInfo.yesterdayStatus == 0) {
            drawable = resources.getDrawable(R.drawable.icon_race_end)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //设置TextView的右侧图片
            beforeDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //设置TextView的右侧图片
            beforeDayText.setCompoundDrawables(null, null, drawable, null)
        }


        val yesterdaySteps = StepRepository.getYesterdaySteps(App.app)
        // Other tier values give null, which leaves the reward button's visibility unchanged.
        val requiredSteps = when (stepNumber) {
            1000 -> 1000
            3000 -> 3000
            8000 -> 8000
            else -> null
        }
        if (requiredSteps != null) {
            // The reward button appears only when yesterday's steps reached the tier and
            // yesterdayStatus is 1.
            if (yesterdaySteps >= requiredSteps && raceBean!!.yesterdayStatus == 1) {
                getRewardText.visibility = View.VISIBLE
            } else {
                getRewardText.visibility = View.GONE
            }
        }

        beforeDayText.text = DateUtil.getYesterdayText()
        beforeDayText.setCompoundDrawables(null, null, drawable, null)

        beforeTotalIncomeText.text = DecimalFormat("#,###.##").format(
            getBeforeJoinCount() * getPrizePool() / divisor
        ) + "元"

        beforeJoinNumText.text =
            DecimalFormat("#,###").format(getBeforeJoinCount())

        // The pending auto sign-up waits until a RaceBean has been drawn, so autoSignUp can check
        // tomorrowStatus.
        if (pendingAutoSignUp) {
            autoSignUp()
        }
    }

    /**
     * Holds the fragment reference so a successful sign-up can refetch.
     */
    private class SignUpCallback(private val fragment: RaceFragment) : () -> Unit {
        override fun invoke() {
            fragment.fetchRaceInfo()
        }
    }

    private class RewardCallback(private val fragment: RaceFragment) : () -> Unit {
        override fun invoke() {
            fragment.fetchRaceInfo()
        }
    }

    /**
     * Sends the current tier; the callback stores the bean and redraws all views.
     */
    private fun fetchRaceInfo() {
        val paramsMap: HashMap<String, Int> = HashMap()
        paramsMap["stepNumber"] = stepNumber
        presenter.getRaceInfo(activity, paramsMap) { raceInfo ->
            raceBean = raceInfo
            updateViews()
        }
    }

    // 自动报名第一个活动
    private fun autoSignUp() {
        // Acts only on the 1000 tier with a bean present. It signs up when tomorrowStatus is 0,
        // and clears the flag whether or not it signs up; on other tiers the flag stays pending.
        if (stepNumber == 1000 && raceBean != null) {
            val raceInfo = raceBean
            if (raceInfo != null && raceInfo.tomorrowStatus == 0) {
                val paramsMap: HashMap<String, Int> = HashMap()
                paramsMap["stepNumber"] = stepNumber
                presenter.signUpRace(
                    requireActivity(),
                    paramsMap
                ) {
                    fetchRaceInfo()
                }
            }
            pendingAutoSignUp = false
        }
    }

    companion object {
        /**
         * 86400 seconds, used for the end-of-day counts and the countdown.
         */
        private const val ONE_DAY_SECONDS = 24 * 60 * 60
    }
}
