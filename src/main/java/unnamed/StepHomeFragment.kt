/*
 * Drives the home screen: today's step count and the figures derived from it, a seven-day chart,
 * four top reward slots, seven timed gold entries, collect entries, a feed ad, a new-user
 * withdrawal countdown and a doubling countdown. initView builds the presenter and its slot list
 * first, then looks up the views, wires the clicks and binds StepService, which is polled every
 * 500 ms through a Messenger whose replies come back to handleMessage. The presenter gets this
 * fragment as its view interface, and the callbacks onItemChanged, startDoubleCountdown and
 * onStormClaimedCount update the slot beans, the countdown and the timed list. When
 * AppConfig.isReviewMode() is true or GoldRestriction reports a restriction, the reward views are
 * hidden or left untouched and only the step figures remain. onPause stops the withdrawal
 * countdown and onResume rebuilds it, while onDestroy stops every timer and unbinds the service.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cssg.flashearn.R
import com.jallenia.base.constants.Constants
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.StepDataBean
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.HealthClockInActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.LineChartView
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

/**
 * Implements Handler.Callback so that replies from the step service, delivered through the
 * messenger field, arrive in handleMessage.
 */
class StepHomeFragment(
) : BaseFragment<BaseViewModel<*>, FragmentMainBinding>(), MainFragmentViewInterface, Handler.Callback {
    /**
     * Created in initView with this fragment as its view interface; randomList and every click
     * handler rely on it, so nothing may use it before initView runs.
     */
    lateinit var presenter: MainFragmentPresenter

    // 顶部金币
    private lateinit var flTop1: FrameLayout
    private lateinit var flTop2: FrameLayout
    private lateinit var flTop3: FrameLayout
    private lateinit var flTop4: FrameLayout
    private lateinit var tvTopGold1: TextView
    private lateinit var tvTopGold2: TextView
    private lateinit var tvTopGold3: TextView
    private lateinit var ivTopTurntable: TextView
    /**
     * Filled once in findViews; index i here, in topGoldViews and in randomList refers to one top
     * slot.
     */
    private val flTopList = ArrayList<FrameLayout>()
    private val topGoldViews = ArrayList<TextView>()

    // 随机数据
    private var randomList: List<RandomDataBean>? = null

    // 提现倒计时
    private lateinit var rlTimer: RelativeLayout
    private lateinit var tvTimer: TextView
    private lateinit var tvWithdraw: TextView

    // 步数
    private var tvTodayStep: TextView? = null
    private lateinit var tvTodayStepCourse: TextView
    private lateinit var tvTodayHour: TextView
    private lateinit var tvTodayMin: TextView
    private lateinit var tvTodayStepPower: TextView
    private lateinit var tvGetGold: TextView
    private lateinit var tvDataDetail: TextView
    private lateinit var ivDataDetail: ImageView
    private lateinit var scrollChartView: LineChartView
    private lateinit var llStepData: LinearLayout
    private val stepDataList = ArrayList<StepDataBean>()
    /**
     * Mirrors whether scrollChartView is shown. The three chart click handlers keep it in step
     * with the "展开"/"关闭" label.
     */
    private var isChartExpanded = false

    // 限时金币
    private lateinit var llStormCheck: LinearLayout
    private lateinit var llStorm: LinearLayout
    private lateinit var seizeGoldItem1: View
    private lateinit var seizeGoldItem2: View
    private lateinit var seizeGoldItem3: View
    private lateinit var seizeGoldItem4: View
    private lateinit var seizeGoldItem5: View
    private lateinit var seizeGoldItem6: View
    private lateinit var seizeGoldItem7: View
    private val seizeGoldItems = ArrayList<View>()
    /**
     * Base amounts that fillStormList passes to GoldCalculator.calculate. The index lines up with
     * seizeGoldItems, so both must keep the same length.
     */
    private val stormRewards = intArrayOf(600, 1000, 2000, 3000, 5000, 7000, 10000)
    /**
     * Set through onStormClaimedCount. Entries with an index below it are drawn as claimed, and
     * the entry at this index is drawn as the next claimable one, so 7 marks the whole list as
     * claimed.
     */
    private var claimedStormCount = 0

    // 入口按钮
    private lateinit var phoneLotteryIcon: ImageView
    private lateinit var ivRace: ImageView
    private lateinit var rlEarnWay: RelativeLayout
    private lateinit var tvEarnWay: TextView
    private lateinit var hscro: LinearLayout

    // 收集金币
    private lateinit var llCollect: LinearLayout
    private lateinit var flH5: FrameLayout
    private var ivRotateBg: ImageView? = null
    private lateinit var scrollView: ScrollView

    // 广告
    private lateinit var llAdContent: LinearLayout
    /**
     * Becomes true on the first load request. From then on loadAd applies its 30-second gap;
     * onResume clears it when the phone value changes, which forces an immediate reload.
     */
    private var adLoaded = false
    /**
     * Time of the last ad request or successful load, in epoch milliseconds; loadAd compares it
     * against 30000 ms.
     */
    private var lastAdTime: Long = 0

    // 点金术
    private lateinit var lavDoubleGold: LottieAnimationView
    private var tvDoubleGold: TextView? = null
    private var tvDoubleGoldTimer: TextView? = null
    private var doubleGoldTimer: Timer? = null
    private var doubleGoldTask: TimerTask? = null
    /**
     * Seconds left on the doubling countdown. Each tick of doubleGoldTask lowers it before it is
     * shown.
     */
    var doubleGoldSeconds = 0

    // 是否初始化
    private var initialized = false
    /**
     * Baseline taken in initView and onStop. onResume compares it with the stored value to decide
     * whether steps, the chart and the doubling state need reloading.
     */
    private var lastAdId: String? = ""
    /**
     * Baseline for DateUtil.getUserPhone(). A change seen in onResume forces an ad reload and a
     * step refresh.
     */
    private var lastPhone: String? = ""

    override fun initDataObserver() {
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * The order matters: the presenter and randomList come first because bindViews and
     * refreshTopGold index into randomList, and findViews must fill the lateinit views before
     * bindViews, the step UI or the timers touch them.
     */
    override fun initView() {
        presenter = MainFragmentPresenter(this)
        randomList = presenter.buildRandomDataList()

        findViews()
        initStatusBar()
        bindViews()
        loadAd()
        loadHistoryData()
        checkPermissionAndStart()
        // Shows the stored count at once, so the screen has numbers before the first service reply
        // arrives.
        val step = StepRepository.getTodaySteps(App.app)
        updateStepUi(step)
        updateChart()
        refreshWithdrawTimer()
        refreshTopGold()
        presenter.initDoublePoint(activity)
        // StartUseEvent is subscribed as sticky, so registering here can deliver a pending one at
        // once and call refreshWithdrawTimer again. That is why registration comes after findViews
        // has set rlTimer and tvTimer.
        EventBus.getDefault().register(this)
        initialized = true

        // Records the values onResume compares against. Because this runs last, the onResume that
        // follows the first start finds no change from these two.
        lastAdId = UserInfoManager.getLastAdId(App.app)
        lastPhone = DateUtil.getUserPhone()
    }

    /**
     * When PermissionUtil.hasPermission is false, no service is bound and the step labels keep the
     * stored value shown by initView, because this is the only caller of bindStepService.
     */
    private fun checkPermissionAndStart() {
        if (PermissionUtil.hasPermission(requireContext())) {
            bindStepService()
        }
    }

    private fun bindStepService() {
        val intent = Intent(requireContext(), StepService::class.java)
        // Keeps bindService's result so that onDestroy unbinds only a binding that was made.
        serviceBound = requireContext().bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        // On API 26 and above the service is started with startForegroundService instead of
        // startService. The service is both bound and started, so unbinding in onDestroy alone
        // does not end a started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    private var serviceBound = false
    private var serviceTimer: Timer? = null
    private var stepPollTask: TimerTask? = null
    /**
     * Seconds left on the new-user countdown. refreshWithdrawTimer sets it from NewUserTimer, and
     * NewUserCountdownTask lowers it once per tick.
     */
    private var newUserSeconds: Long = 0
    private var withdrawTimer: Timer? = null
    private var withdrawTask: TimerTask? = null

    /**
     * Handler(this) takes the Looper of the thread that constructs the fragment and sends messages
     * to handleMessage below. The messenger goes to the service as replyTo on every poll.
     */
    val messenger = Messenger(Handler(this))

    private val serviceConnection: ServiceConnection =
        object : ServiceConnection {
            // Runs again on each reconnect. The old task and timer are cancelled first, so only
            // one poller ever sends requests.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                if (stepPollTask != null) {
                    stepPollTask!!.cancel()
                }
                if (serviceTimer != null) {
                    serviceTimer!!.cancel()
                }
                // 每 0.5 秒刷新当前步数
                serviceTimer = Timer()
                stepPollTask = object : TimerTask() {
                    override fun run() {
                        try {
                            // Each request is an empty message with what = 0. The service's answer
                            // is expected back on replyTo as what = 1 with a "steps" Int, which is
                            // the only case handleMessage acts on.
                            val message = Message.obtain(null, 0)
                            message.replyTo = messenger
                            Messenger(service).send(message)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Starts at once and repeats every 500 ms on the Timer's own thread.
                // Messenger.send is allowed there; the UI work happens later in handleMessage on
                // the Handler's Looper.
                serviceTimer?.schedule(stepPollTask, 0, 500)
            }

            // Nothing is stopped here. The polling task keeps running, and any RemoteException
            // from send is caught and printed in run.
            override fun onServiceDisconnected(name: ComponentName) {
            }
        }

    /**
     * Each what == 1 reply updates the step labels and also reloads the history and redraws the
     * chart. At the 500 ms poll rate that happens twice a second. Any exception on this path is
     * swallowed.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            if (msg.what == 1) {
                val data = msg.data
                val steps: Int = data.getInt("steps")
                updateStepUi(steps)
                loadHistoryData()
                updateChart()
            }
        } catch (ignored: Exception) {
        }
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false
    }

    /**
     * A Timer or TimerTask that was cancelled cannot be scheduled again, so each call drops both
     * and makes new ones. onResume calls this after onPause has cancelled them.
     */
    private fun refreshWithdrawTimer() {
        if (AppConfig.isReviewMode() || GoldRestriction.isRestricted(requireContext())) {
            rlTimer.visibility = View.GONE
            return
        }
        if (withdrawTimer != null) {
            withdrawTimer?.cancel()
            withdrawTimer = null
        }
        if (withdrawTask != null) {
            withdrawTask?.cancel()
            withdrawTask = null
        }
        // The task is created before the hasWithdraw check, even though only the countdown branch
        // schedules it. The other branches cancel it straight away.
        withdrawTimer = Timer()
        withdrawTask = NewUserCountdownTask()
        // hasWithdraw == 0 takes the countdown path; any other value hides rlTimer and stops the
        // countdown.
        if (UserInfoManager.getUserInfo(App.app).hasWithdraw == 0) {
            if (NewUserTimer.isCountdownFinished()) {
                withdrawTimer?.cancel()
                withdrawTask?.cancel()
                tvTimer.text = "请及时绑定微信提现0.3元"
            } else {
                // 展示倒计时
                newUserSeconds = NewUserTimer.getRemainingMillis() / 1000
                // Example: 125000 ms remaining gives newUserSeconds = 125, and the first tick, at
                // once, shows "新用户02:05后可提现0.3元".
                withdrawTimer!!.schedule(withdrawTask, 0, 1000)
            }
            // rlTimer is only ever made visible here. When isShowRedPacket is false it keeps
            // whatever visibility it already had.
            if (NewUserTimer.isShowRedPacket()) {
                rlTimer.visibility = View.VISIBLE
            }
        } else {
            withdrawTimer?.cancel()
            withdrawTask?.cancel()
            rlTimer.visibility = View.GONE
        }
    }

    /**
     * Caches the binding views into fields and the ordered lists. It then sets visibility for
     * either the full layout or the reduced one, depending on AppConfig.isReviewMode() and
     * GoldRestriction.
     */
    private fun findViews() {
        flTop1 = mDataBinding.flTop1
        flTop2 = mDataBinding.flTop2
        flTop3 = mDataBinding.flTop3
        flTop4 = mDataBinding.flTop4
        // flTopList and topGoldViews are parallel lists: index i in both is the same top slot,
        // and it matches randomList[i]. Both lists use the order 3, 1, 2, 4. Change both lists and
        // randomList together, or clicks and refreshes will hit the wrong slot.
        flTopList.add(flTop3)
        flTopList.add(flTop1)
        flTopList.add(flTop2)
        flTopList.add(flTop4)
        hscro = mDataBinding.hscro
        flH5 = mDataBinding.flH5
        tvDoubleGold = mDataBinding.tvDoubleGold
        ivRotateBg = mDataBinding.ivRotateBg
        ivRace = mDataBinding.ivRace
        phoneLotteryIcon = mDataBinding.ivPhoneLottery
        rlTimer = mDataBinding.rlTimer
        tvTimer = mDataBinding.tvTimer
        tvDoubleGoldTimer = mDataBinding.tvDoubleGoldTimer
        llCollect = mDataBinding.llCollect
        llStepData = mDataBinding.llStepData
        rlEarnWay = mDataBinding.rlEarnWay
        scrollView = mDataBinding.scrollView
        llStorm = mDataBinding.llStorm
        tvWithdraw = mDataBinding.tvWithdraw
        tvTopGold1 = mDataBinding.tvTopGold1
        tvTopGold2 = mDataBinding.tvTopGold2
        tvTopGold3 = mDataBinding.tvTopGold3
        ivTopTurntable = mDataBinding.ivTopTurntable
        llStormCheck = mDataBinding.llStormCheck
        topGoldViews.clear()
        topGoldViews.add(tvTopGold3)
        topGoldViews.add(tvTopGold1)
        topGoldViews.add(tvTopGold2)
        topGoldViews.add(ivTopTurntable)
        tvTodayStep = mDataBinding.tvTodayStep
        tvGetGold = mDataBinding.tvGetgold
        tvEarnWay = mDataBinding.tvEarnWay
        seizeGoldItem1 = mDataBinding.seizeGoldItem1
        seizeGoldItem2 = mDataBinding.seizeGoldItem2
        seizeGoldItem3 = mDataBinding.seizeGoldItem3
        seizeGoldItem4 = mDataBinding.seizeGoldItem4
        seizeGoldItem5 = mDataBinding.seizeGoldItem5
        seizeGoldItem6 = mDataBinding.seizeGoldItem6
        seizeGoldItem7 = mDataBinding.seizeGoldItem7
        seizeGoldItems.clear()
        seizeGoldItems.add(seizeGoldItem1)
        seizeGoldItems.add(seizeGoldItem2)
        seizeGoldItems.add(seizeGoldItem3)
        seizeGoldItems.add(seizeGoldItem4)
        seizeGoldItems.add(seizeGoldItem5)
        seizeGoldItems.add(seizeGoldItem6)
        seizeGoldItems.add(seizeGoldItem7)
        tvTodayStepCourse = mDataBinding.tvTodayStepCourse
        tvTodayHour = mDataBinding.tvTodayHour
        tvTodayMin = mDataBinding.tvTodayMin
        tvTodayStepPower = mDataBinding.tvTodayStepPower
        tvDataDetail = mDataBinding.tvDataDetail
        ivDataDetail = mDataBinding.ivDataDetail
        lavDoubleGold = mDataBinding.lavDoubleGold
        scrollChartView = mDataBinding.scrollChartMain
        llAdContent = mDataBinding.llAdContent
        // Only the outer ad frame is hidden here. llAdContent is still shown in the branch below.
        if (!AppConfig.isAdEnabled()) {
            mDataBinding.flAd.visibility = View.GONE
        }
        // In the full layout the method returns here, so every line after this block applies only
        // when AppConfig.isReviewMode() is true or the user is restricted.
        if (!AppConfig.isReviewMode() && !GoldRestriction.isRestricted(requireContext())) {
            initCollectList()
            hscro.visibility = View.VISIBLE
            llCollect.visibility = View.VISIBLE
            AnimUtil.startShakeAnim(ivRace)
            AnimUtil.startSwingAnim(phoneLotteryIcon)
            ivRace.visibility = View.VISIBLE
            phoneLotteryIcon.visibility = View.VISIBLE
            rlEarnWay.visibility = View.VISIBLE
            tvGetGold.visibility = View.VISIBLE
            llAdContent.visibility = View.VISIBLE
            mDataBinding.reviewContent.visibility = View.GONE
            mDataBinding.llStepData.visibility = View.GONE
            flH5.visibility = View.VISIBLE
            return
        }
        // 审核模式下只保留步数信息
        mDataBinding.reviewHeader.visibility = View.VISIBLE
        mDataBinding.goldHeader.visibility = View.GONE
        hscro.visibility = View.GONE
        llCollect.visibility = View.GONE
        mDataBinding.llStormCheck.visibility = View.GONE
        ivRace.visibility = View.GONE
        phoneLotteryIcon.visibility = View.GONE
        mDataBinding.clPhone.visibility = View.GONE
        tvWithdraw.visibility = View.GONE
        flH5.visibility = View.GONE
        mDataBinding.rlTimer.visibility = View.GONE
        llAdContent.visibility = View.GONE
        lavDoubleGold.visibility = View.GONE
        mDataBinding.rlEarnWay.visibility = View.GONE
        mDataBinding.reviewContent.visibility = View.VISIBLE
        mDataBinding.llStepData.visibility = View.VISIBLE
    }

    /**
     * Each click handler looks up its state when clicked, not when it is wired, so later changes
     * to randomList, step counts or the chart label take effect without wiring again.
     */
    private fun bindViews() {
        mDataBinding.ivBmi003.clickWithDebounce {
            BMILibActivity.startActivity(
                requireContext(),
                R.layout.activity_bmi_flashearn
            )
        }
        mDataBinding.ivBmi.clickWithDebounce {
            BMILibActivity.startActivity(
                requireContext(),
                R.layout.activity_bmi_flashearn
            )
        }
        mDataBinding.ivClock.clickWithDebounce {
            startActivity(Intent(requireContext(), HealthClockInActivity::class.java))
        }
        mDataBinding.ivClock003.clickWithDebounce {
            startActivity(Intent(requireContext(), HealthClockInActivity::class.java))
        }
        // The cast assumes the host is MainActivity; any other host throws ClassCastException on
        // click.
        mDataBinding.ivNewPhone.clickWithDebounce {
            (activity as MainActivity).showPhoneLottery()
        }
        mDataBinding.ivTemp003.clickWithDebounce {
            UnitConvertActivity.startActivity(
                requireContext(), "温度转换",
                R.layout.activity_unit_convert_flashearn
            )
        }
        mDataBinding.ivTemp.clickWithDebounce {
            UnitConvertActivity.startActivity(
                requireContext(), "温度转换",
                R.layout.activity_unit_convert_flashearn
            )
        }
        phoneLotteryIcon.clickWithDebounce {
            (activity as MainActivity).showPhoneLottery()
        }
        mDataBinding.clPhone.clickWithDebounce {
            // After the presenter handles the click, the callback runs initDoublePoint again, so
            // the doubling state shown is read afresh.
            presenter.clickDoublePoint(activity) {
                presenter.initDoublePoint(activity)
            }
        }
        tvWithdraw.clickWithDebounce {
            startActivity(
                Intent(
                    context,
                    WithDrawActivity::class.java
                )
            )
        }

        // 限时金币
        for (i in seizeGoldItems.indices) {
            // All seven entries start the same video ad; the index plays no part in the click.
            seizeGoldItems[i].clickWithDebounce {
                presenter.showVideoAd(activity)
            }
        }

        // 顶部金币
        for (i in topGoldViews.indices) {
            // When AppConfig.isReviewMode() is true, the slot views are hidden and get no listener
            // at all.
            val reward = topGoldViews[i]
            if (AppConfig.isReviewMode()) {
                reward.visibility = View.GONE
            } else {
                reward.clickWithDebounce {
                    // Index i is fixed when the listener is made, but the bean is read at click
                    // time, so fields copied in by onItemChanged are seen.
                    val bean = randomList!![i]
                    when (bean.h5Type) {
                        5 -> startActivity(Intent(activity, HealthClockInActivity::class.java))
                        6 -> startActivity(Intent(activity, GuaGuaActivity::class.java))
                    }
                    // h5Type 5 and 6 open their screen first, and then every type is passed to the
                    // presenter with its slot index.
                    presenter.onRandomItemClick(activity, i, bean)
                }
            }
        }

        rlEarnWay.clickWithDebounce {
            startActivity(Intent(requireContext(), SportRecordActivity::class.java))
        }
        // 兑换步数金币
        tvGetGold.clickWithDebounce {
            // Caps the count at the daily limit before working out the exchange. Example with a
            // limit of 10000: 12000 today and 4000 received gives stepDiff 6000 and currentSteps
            // 10000.
            var currentSteps = StepRepository.getTodaySteps(App.app)
            val receivedSteps = StepRepository.getReceivedSteps(App.app)
            var stepDiff = currentSteps - receivedSteps
            if (currentSteps > Constants.getDailyStepNumberLimit()) {
                stepDiff = Constants.getDailyStepNumberLimit() - receivedSteps
                currentSteps = Constants.getDailyStepNumberLimit()
            }
            // When received steps already reach the limit, only a toast is shown. The wording
            // depends on GoldRestriction.
            if (receivedSteps >= Constants.getDailyStepNumberLimit()) {
                if (GoldRestriction.isRestricted(requireContext())) {
                    ToastUtil.show("多多运动，继续努力")
                } else {
                    ToastUtil.show("今日已达上限")
                }
            } else if (stepDiff < Constants.getReceiveStepMinNumber()) {
                // In the full layout, a shortfall shows the "赚取更多金币" toast and stops. Otherwise it
                // falls through to the "继续努力" toast.
                if (!AppConfig.isReviewMode() && !GoldRestriction.isRestricted(requireContext())) {
                    ToastUtil.show("多多运动，赚取更多金币")
                    return@clickWithDebounce
                }
                ToastUtil.show("多多运动，继续努力")
            } else {
                if (GoldRestriction.isRestricted(requireContext())) {
                    ToastUtil.show("多多运动，继续努力")
                } else {
                    // The capped currentSteps goes into the presenter, and after the exchange the
                    // step UI is redrawn with that same capped value.
                    presenter.exchangeStepGold(activity, stepDiff, currentSteps) {
                        updateStepUi(currentSteps)
                    }
                }
            }
        }
        tvDataDetail.clickWithDebounce {
            // The flag is taken from the label before the label flips, so "展开" means the chart is
            // about to open.
            isChartExpanded = tvDataDetail.text == "展开"
            if (tvDataDetail.text == "展开") {
                tvDataDetail.text = "关闭"
                ivDataDetail.setImageResource(R.drawable.icon_upper)
                scrollChartView.visibility = View.VISIBLE
            } else {
                tvDataDetail.text = "展开"
                ivDataDetail.setImageResource(R.drawable.icon_down)
                scrollChartView.visibility = View.GONE
            }
        }
        // 图表
        scrollChartView.clickWithDebounce {
            // Clicking the chart itself always collapses it and resets the label and arrow.
            isChartExpanded = false
            tvDataDetail.text = "展开"
            ivDataDetail.setImageResource(R.drawable.icon_down)
            scrollChartView.visibility = View.GONE
        }

        llStepData.clickWithDebounce {
            // Toggles from the flag, not from the label, and then inverts the flag at the end.
            if (isChartExpanded) {
                tvDataDetail.text = "展开"
                ivDataDetail.setImageResource(R.drawable.icon_down)
                scrollChartView.visibility = View.GONE
            } else {
                tvDataDetail.text = "关闭"
                ivDataDetail.setImageResource(R.drawable.icon_upper)
                scrollChartView.visibility = View.VISIBLE
            }
            isChartExpanded = !isChartExpanded
        }
        // 跳转提现页面
        rlTimer.clickWithDebounce {
            startActivity(
                Intent(
                    context,
                    WithDrawActivity::class.java
                )
            )
        }
    }

    /**
     * Copies the fields into the existing bean rather than swapping it in, so the list and the
     * beans the click handlers reach stay the same objects. The slot is then redrawn, hidden if
     * the new status is 1.
     */
    override fun onItemChanged(position: Int, randomDataBean: RandomDataBean) {
        val oldBean = randomList!![position]
        oldBean.point = randomDataBean.point
        oldBean.h5Type = randomDataBean.h5Type
        oldBean.randomType = randomDataBean.randomType
        oldBean.status = randomDataBean.status

        refreshTopGold()

        // Positions 0 and 1, the tvTopGold3 and tvTopGold1 slots in the list order, wait
        // getRandomReShowTime; positions 2 and 3 wait getRandomOtherReShowTime before
        // reshowTopSlot clears the status.
        val delay = if (position <= 1) Constants.getRandomReShowTime() else Constants.getRandomOtherReShowTime()
        ivRace.postDelayed({ reshowTopSlot(position) }, delay)
    }

    /**
     * A failed query leaves the slots as they are.
     */
    override fun onQueryRandomDataFail() {
    }

    /**
     * Does nothing when ads are disabled. The 30-second gap applies only after the first request,
     * because adLoaded starts false.
     */
    private fun loadAd() {
        if (AppConfig.isAdEnabled()) {
            // 30 秒内不重复加载
            if (adLoaded) {
                // Example: a call 12 s after lastAdTime returns, and a call at 31 s goes on and
                // moves lastAdTime. A failed first load never sets lastAdTime, so the next call is
                // not blocked.
                if (System.currentTimeMillis() - lastAdTime < 30000L) {
                    return
                }
                lastAdTime = System.currentTimeMillis()
            }
            // This is checked after the throttle, so a call made while the fragment is detached
            // can still advance lastAdTime.
            if (!isAdded) {
                return
            }
            val container = llAdContent
            // Set before the asynchronous load, so calls made while it is in flight fall under the
            // 30-second check.
            adLoaded = true
            (activity as MainActivity).loadFeedAd(container, showClose = false, listener = object : FeedAdListener {
                override fun onAdLoaded(view: View?) {
                    lastAdTime = System.currentTimeMillis()
                    container.removeAllViews()
                    // A View may have only one parent, so the ad view is detached from any earlier
                    // container before addView.
                    ViewHelper.removeFromParent(view)
                    container.addView(view)
                    ViewHelper.adjust(container)
                }

                // adLoaded stays true, so a retry waits for the 30-second check against
                // lastAdTime.
                override fun onAdLoadedFail() {
                }
            })
        }
    }

    /**
     * Status 0 makes refreshTopGold draw the slot again from its randomType.
     */
    private fun reshowTopSlot(index: Int) {
        randomList!![index].status = 0
        refreshTopGold()
    }

    // 刷新顶部金币
    private fun refreshTopGold() {
        // Skipped entirely when AppConfig.isReviewMode() is true or the user is restricted, so
        // slot views keep their earlier state in those modes.
        if (AppConfig.isReviewMode()) {
            return
        }
        if (GoldRestriction.isRestricted(requireContext())) {
            return
        }
        for (i in topGoldViews.indices) {
            val bean = randomList!![i]
            val reward = topGoldViews[i]
            val flTop = flTopList[i]
            // status 1 hides a slot. reshowTopSlot sets it back to 0 after a delay, which shows the
            // slot again. A randomType other than 1, 2 or 3 leaves the slot as it was.
            if (bean.status != null && bean.status == 1) {
                reward.visibility = View.GONE
                flTop.visibility = View.GONE
            } else {
                when (bean.randomType) {
                    // 金币
                    RandomType.point.code -> {
                        reward.visibility = View.VISIBLE
                        reward.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                        // The slot text is "+" followed by GoldCalculator.calculate of the bean's
                        // point, using the user's point and startDoublePoint at this moment.
                        val txt = "+" + GoldCalculator.calculate(
                            UserInfoManager.getUserInfo(App.app).point,
                            UserInfoManager.getUserInfo(
                                App.app
                            ).startDoublePoint, bean.point.toLong()
                        )
                        reward.text = txt
                    }

                    // 星星
                    RandomType.barrier.code -> {
                        reward.visibility = View.VISIBLE
                        reward.text = ""
                        reward.setBackgroundResource(R.drawable.icon_main_top_star)
                    }

                    // H5 入口
                    RandomType.h5.code -> {
                        reward.text = ""
                        // Types 7 and 8 show the frame and hide the text view. They also reach the
                        // else branch of the when below, which then hides both, so only types 1,
                        // 2, 5 and 6 end this block with a slot showing.
                        if (bean.h5Type != 7 && bean.h5Type != 8) {
                            flTop.visibility = View.GONE
                            reward.visibility = View.VISIBLE
                        } else {
                            flTop.visibility = View.VISIBLE
                            reward.visibility = View.GONE
                        }

                        // Picks the drawable for the slot. The slot text stays empty for all h5
                        // types.
                        when (bean.h5Type) {
                            1 -> reward.setBackgroundResource(
                                R.drawable.icon_main_h5png
                            )

                            2 -> reward.setBackgroundResource(
                                R.drawable.icon_main_top_turntable
                            )

                            5 -> reward.setBackgroundResource(
                                R.drawable.icon_main_top_clockin
                            )

                            // On channel "001", type 6 keeps the slot visible but clears its
                            // background.
                            6 -> if (ChannelUtil.getChannel() == "001") {
                                reward.setBackgroundResource(0)
                            } else {
                                reward.setBackgroundResource(R.drawable.icon_main_top_guagua)
                            }

                            else -> {
                                reward.visibility = View.GONE
                                flTop.visibility = View.GONE
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    // 绑定步数
    @SuppressLint("SetTextI18n")
    private fun updateStepUi(step: Int) {
        // Also works out the exchangeable step difference, using the same cap as the tvGetGold
        // click, and chooses the button's label and animation from it.
        val stepText = step.toString()
        // Only the last character gets the 16 dp span. Example: "8523" enlarges just the final
        // "3", and "0" spans its single character.
        setSpanSize(tvTodayStep, stepText, 16, stepText.length - 1, stepText.length)
        // The span covers the last two characters, the "公里" unit. Example: 10000 steps gives
        // "6.00公里".
        val distance = distanceText(step) + "公里"
        setSpanSize(tvTodayStepCourse, distance, 11, distance.length - 2, distance.length)
        // Example: 10000 steps gives "01" hours and "40" minutes.
        tvTodayHour.text = hoursText(step)
        tvTodayMin.text = minutesText(step)
        // Example: 10000 steps gives "333千卡", with the span on "千卡".
        val calorie = calorieText(step) + "千卡"
        setSpanSize(tvTodayStepPower, calorie, 11, calorie.length - 2, calorie.length)
        val receivedSteps = StepRepository.getReceivedSteps(App.app)
        // Example with a limit of 10000: step 12000 and received 4000 gives 6000 rather than 8000.
        var stepDiff = step - receivedSteps
        if (step > Constants.getDailyStepNumberLimit()) {
            stepDiff = Constants.getDailyStepNumberLimit() - receivedSteps
        }
        if (stepDiff < Constants.getReceiveStepMinNumber()) {
            AnimUtil.stopAnim(tvGetGold)
            tvGetGold.text = "继续努力"
        } else {
            // Starts the scale animation only when none is attached, so the twice-a-second updates
            // from handleMessage do not restart it.
            if (tvGetGold.animation == null) {
                AnimUtil.startScaleAnim(tvGetGold)
            }
            // Half of stepDiff goes to GoldCalculator.calculate. Example: a stepDiff of 6000
            // passes 3000.
            tvGetGold.text = "兑换" + GoldCalculator.calculate(
                UserInfoManager.getUserInfo(App.app).point,
                UserInfoManager.getUserInfo(App.app).startDoublePoint,
                stepDiff.toLong() / 2
            ) + "金币"
        }
        // Runs last, so its text replaces whichever label was set above; an animation started
        // above is not stopped here.
        if (GoldRestriction.isRestricted(requireContext())) {
            tvGetGold.text = "继续努力"
        }
    }

    // 步数换算
    private fun hoursText(step: Int): String {
        // Whole hours from step * 0.6 / 3600, padded to two digits. Example: 20000 steps gives
        // 12000 / 3600 = 3.33, shown as "03".
        val hours =
            (step * 0.6 / 60.0 / 60.0).toInt()
        return if (hours < 10) "0$hours" else hours.toString()
    }

    private fun calorieText(step: Int): String {
        // Truncated to an Int. Example: 3000 steps gives 30 * 200 / 60 = 100.
        return (step * 0.6 / 60.0 * 200 / 60.0).toInt()
            .toString()
    }

    private fun distanceText(step: Int): String {
        // Two decimals with the default locale. Example: 1234 steps gives 0.7404, shown as "0.74".
        val km =
            step * 0.6 / 1000
        return String.format("%.2f", km)
    }

    private fun minutesText(step: Int): String {
        // Remainder after whole hours, from the same step * 0.6 / 60 quantity that hoursText
        // divides further. Example: 20000 steps gives 200 % 60 = 20.
        val minutes =
            (step * 0.6 / 60.0 % 60.0).toInt()
        return if (minutes < 10) "0$minutes" else minutes.toString()
    }

    // 加载历史步数
    private fun loadHistoryData() {
        // Replaces the list, so repeated calls from handleMessage never pile up entries.
        stepDataList.clear()
        stepDataList.addAll(StepRepository.getHistoryDataList(App.app))
    }

    // 更新图表
    private fun updateChart() {
        // One value per date from DateUtil.getWeekDates; a date with no stored entry gets 0.
        val values =
            ArrayList<Int>()
        val dates = DateUtil.getWeekDates()
        for (date in dates) {
            var found = false
            // Every matching entry appends its own value, so values stay in line with labels only
            // while each date has at most one entry.
            for (data in stepDataList) {
                if (data.curDate == date) {
                    values.add(data.steps)
                    found = true
                }
            }
            if (!found) values.add(0)
        }
        // The date strings themselves become the x-axis labels.
        val labels: MutableList<String?> = ArrayList<String?>(dates)
        var maxSteps = 0
        var minSteps = 0
        // maxSteps ends as the week's largest count. minSteps starts at 0, so it never rises above 0.
        // Example: [0, 3200, 8000] gives 8000 and 0.
        for (steps in values) {
            if (maxSteps < steps) maxSteps = steps
            if (minSteps > steps) minSteps = steps
        }
        // The y-axis values come from the chart view given the week's maximum and minimum as
        // strings.
        val yValuesList =
            scrollChartView.getFundWeekYdata(maxSteps.toString(), minSteps.toString())
        scrollChartView.apply {
            initInfo(labels.toTypedArray<String?>(), yValuesList, values.toIntArray())
        }
    }


    /**
     * Starts the decorative animations. The rotation of ivRotate is posted so that it begins after
     * the view has been laid out.
     */
    private fun initStatusBar() {
        mDataBinding.ivRotate.post { rotateIcon(this@StepHomeFragment) }
        //适配顶部状态栏
        ImmersionBar.with(requireActivity())
            .statusBarView(mDataBinding.statusBarView)
            .titleBar(mDataBinding.statusBarView)
            .init()
        AnimUtil.startFloatAnim(tvTopGold1)
        AnimUtil.startFloatAnim(tvTopGold2)
        AnimUtil.startFloatAnim(flTop1)
        AnimUtil.startFloatAnim(flTop2)
        AnimUtil.startFloatAnim(mDataBinding.clPhone)
        AnimUtil.startFloatAnim(mDataBinding.rlDoubleCountDown)
        AnimUtil.startRotateAnim(ivRotateBg)
        // The third and fourth slots and their frames start floating one second after the first
        // batch.
        tvTopGold3.postDelayed(Runnable { startSecondFloatAnims(this@StepHomeFragment) }, 1000)
    }

    /**
     * Lets the presenter request a redraw of the top slots without reaching the private method.
     */
    override fun updateTopGold() {
        refreshTopGold()
    }

    private fun rotateIcon(fragment: StepHomeFragment) {
        AnimUtil.startRotateAnim(fragment.mDataBinding.ivRotate)
    }

    private fun startSecondFloatAnims(fragment: StepHomeFragment) {
        AnimUtil.startFloatAnim(fragment.tvTopGold3)
        AnimUtil.startFloatAnim(fragment.ivTopTurntable)
        AnimUtil.startFloatAnim(fragment.flTop3)
        AnimUtil.startFloatAnim(fragment.flTop4)
    }

    /**
     * Runs on the Timer thread and does all its work inside runOnUiThread. When the fragment has
     * no activity, the tick is skipped and newUserSeconds does not change.
     */
    inner class NewUserCountdownTask : TimerTask() {
        override fun run() {
            activity?.runOnUiThread {
                val view = tvTimer
                if (newUserSeconds > 0) {
                    // 说明是新用户
                    var minute = (newUserSeconds / 60).toString()
                    var second = (newUserSeconds % 60).toString()
                    // Each part is padded to two digits. Example: 65 seconds gives "01:05".
                    minute = if (minute.length == 1) "0$minute" else minute
                    second = if (second.length == 1) "0$second" else second
                    view.text = "新用户" + minute + ":" + second + "后可提现0.3元"
                } else {
                    // At zero both the task and its timer end, so no further ticks arrive.
                    view.text = "请及时绑定微信提现0.3元"
                    cancel()
                    withdrawTimer?.cancel()
                }
                // Lowered after display, so the first tick shows the full remaining time.
                newUserSeconds--
            }
        }
    }

    // 事件
    override fun updateLoginInfo(information: EarnGoldBean?) {
        // Wraps the bean in an EarnGoldEvent and posts it on the default EventBus for any
        // subscriber, whether the bean is null or not.
        val event = EarnGoldEvent()
        event.earnGoldBean = information
        EventBus.getDefault().post(event)
    }

    /**
     * Cancels any countdown that is running before starting a new one, so two tasks never lower
     * doubleGoldSeconds together.
     */
    override fun startDoubleCountdown(time: Int) {
        doubleGoldTimer?.cancel()
        // 停止倍速倒计时
        doubleGoldTask?.cancel()
        // Example: time = 2 shows "00:01" at once, "00:00" one second later, and ends on the third
        // tick.
        doubleGoldSeconds = time
        doubleGoldTask = object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    lavDoubleGold.visibility = View.VISIBLE
                    var timeText: String?
                    if (doubleGoldSeconds > 0) {
                        // Lowered before formatting, so the first tick already shows one second
                        // less than time.
                        doubleGoldSeconds = doubleGoldSeconds - 1
                        val remaining = doubleGoldSeconds
                        // 转换分秒
                        var minutes = (remaining / 60).toString()
                        var seconds = (remaining % 60).toString()
                        minutes = if (minutes.length == 1) "0$minutes" else minutes
                        seconds = if (seconds.length == 1) "0$seconds" else seconds
                        timeText = "$minutes:$seconds"
                        tvDoubleGoldTimer?.text = timeText
                        if (mDataBinding.rlDoubleCountDown.visibility != View.VISIBLE) {
                            mDataBinding.rlDoubleCountDown.visibility = View.VISIBLE
                        }
                    } else {
                        // The phone entry comes back only for users who are not restricted; the
                        // countdown row is hidden in every case.
                        if (!GoldRestriction.isRestricted(requireContext())) {
                            mDataBinding.clPhone.visibility = View.VISIBLE
                        }
                        mDataBinding.rlDoubleCountDown.visibility = View.GONE
                        tvDoubleGold?.visibility = View.VISIBLE
                        lavDoubleGold.visibility = View.VISIBLE

                        tvDoubleGoldTimer?.text = ""
                        // Zeroes startDoublePoint in the stored user info, so later
                        // GoldCalculator.calculate calls in this screen use 0 for it.
                        UserInfoManager.getUserInfo(App.app).startDoublePoint = 0
                        UserInfoManager.setUserInfo(
                            App.app,
                            UserInfoManager.getUserInfo(App.app)
                        )
                        doubleGoldTimer?.cancel()
                        cancel()
                    }
                }
            }
        }
        // Ticks start at once and repeat every second on the Timer thread, with the UI work done
        // through runOnUiThread.
        val timer = Timer()
        doubleGoldTimer = timer
        timer.schedule(doubleGoldTask, 0, 1000)
    }

    /**
     * Compares the baselines saved in initView and onStop with the current values and reloads only
     * the parts that changed. The countdown is always rebuilt because onPause cancelled it.
     */
    override fun onResume() {
        super.onResume()
        // A changed last ad id reloads the doubling state, the step labels, the history and the
        // chart.
        if (UserInfoManager.getLastAdId(App.app) != lastAdId) {
            presenter.initDoublePoint(activity)
            val step = StepRepository.getTodaySteps(App.app)
            updateStepUi(step)
            loadHistoryData()
            updateChart()
        }
        lastAdId = UserInfoManager.getLastAdId(App.app)
        // Recreates the countdown timer and task that onPause cancelled.
        refreshWithdrawTimer()

        // A changed phone value also clears adLoaded, so loadAd skips the 30-second gap. Otherwise
        // the ad load stays throttled, and the top slots and timed list are redrawn.
        if (lastPhone != DateUtil.getUserPhone()) {
            presenter.initDoublePoint(activity)
            adLoaded = false
            loadAd()
            val step = StepRepository.getTodaySteps(App.app)
            updateStepUi(step)
            loadHistoryData()
            updateChart()
        } else {
            loadAd()
            refreshTopGold()
            fillStormList()
        }
        lastPhone = DateUtil.getUserPhone()
    }

    /**
     * Only the withdrawal countdown stops here; step polling and the doubling countdown keep
     * running.
     */
    override fun onPause() {
        super.onPause()
        withdrawTimer?.cancel()
        withdrawTask?.cancel()
    }

    /**
     * Saves the baseline, so the next onResume sees only changes made while the screen was
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        lastAdId = UserInfoManager.getLastAdId(App.app)
    }

    /**
     * Stops the poller before unbinding, so no more requests go to the service, and also ends the
     * withdrawal and doubling timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        stepPollTask?.cancel()
        stepPollTask = null
        serviceTimer?.cancel()
        serviceTimer = null

        // 停止提现定时器
        withdrawTask?.cancel()
        withdrawTask = null
        withdrawTimer?.cancel()
        withdrawTimer = null

        // 解绑步数服务
        if (serviceBound) {
            // Only runs when bindService returned true in bindStepService.
            requireContext().unbindService(serviceConnection)
        }

        // 停止倍速倒计时
        doubleGoldTask?.cancel()
        doubleGoldTimer?.cancel()
        doubleGoldTask = null
        doubleGoldTimer = null
    }

    /**
     * Sticky delivery means an event posted before registration is still handled once register
     * runs in initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startUse: StartUseEvent) {
        refreshWithdrawTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startDoubleEvent: StartDoubleEvent) {
        throw NullPointerException()
    }

    /**
     * Stores the presenter's count and redraws all seven entries from it.
     */
    override fun onStormClaimedCount(count: Int) {
        claimedStormCount = count
        fillStormList()
    }

    // 限时金币列表
    @SuppressLint("SetTextI18n")
    private fun fillStormList() {
        // stormRewards and seizeGoldItems line up by index and both hold 7 entries. The last entry is
        // the mystery gift and chest.
        for (i in stormRewards.indices) {
            val item = seizeGoldItems[i]
            // The child views are looked up on every call. Each entry view must contain all five
            // ids, or findViewById returns null and the non-null local fails.
            val tvSuspension = item.findViewById<TextView>(R.id.tv_suspension)
            val ivSeizeGoldIcon = item.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val ivAdShow = item.findViewById<ImageView>(R.id.iv_ad_show)
            val tvSeizeGoldNum = item.findViewById<TextView>(R.id.tv_seize_gold_num)
            val tvSeizeGoldDes = item.findViewById<TextView>(R.id.tv_seize_gold_des)
            AnimUtil.startSuspendAnim(tvSuspension)
            if (!AppConfig.isAdEnabled()) {
                ivAdShow.visibility = View.GONE
            }
            // The first six entries show calculated amounts; the seventh is the "神秘礼物" entry.
            if (i < 6) {
                tvSuspension.text = "+" + GoldCalculator.calculate(
                    UserInfoManager.getUserInfo(App.app).point,
                    UserInfoManager.getUserInfo(App.app).startDoublePoint,
                    stormRewards[i].toLong()
                )
                tvSeizeGoldNum.text = GoldCalculator.calculate(
                    UserInfoManager.getUserInfo(App.app).point,
                    UserInfoManager.getUserInfo(App.app).startDoublePoint,
                    stormRewards[i].toLong()
                ).toString()
            } else {
                tvSuspension.text = "神秘礼物"
                tvSeizeGoldNum.text = "神秘\n礼物"
            }
            // Example with claimed = 2: entries 0 and 1 are grey "已领", entry 2 is "可翻倍", and
            // entries 3 to 6 read "4天" to "7天".
            val claimed = claimedStormCount
            if (i < claimed) {
                tvSeizeGoldNum.visibility = View.GONE
                ivSeizeGoldIcon.setImageResource(R.drawable.icon_storm_gold_gray)
                tvSuspension.visibility = View.VISIBLE
                tvSuspension.setTextColor(Color.WHITE)
                tvSeizeGoldDes.text = "已领"
                tvSeizeGoldDes.setTextColor(resources.getColor(R.color.c999999))
                // Only when all seven are claimed does each entry read "通关" instead of "已领".
                if (claimedStormCount == 7) {
                    tvSeizeGoldDes.text = "通关"
                }
            } else if (i == claimed) {
                // The next claimable entry. The last index uses the chest icon; any other uses the
                // double-star icon.
                tvSeizeGoldNum.visibility = View.GONE
                tvSuspension.setTextColor(Color.WHITE)
                if (i == stormRewards.size - 1) {
                    ivSeizeGoldIcon.setImageResource(R.drawable.icon_storm_chest)
                } else {
                    ivSeizeGoldIcon.setImageResource(R.drawable.icon_double_star)
                }
                tvSuspension.visibility = View.VISIBLE
                tvSeizeGoldDes.text = "可翻倍"
                tvSeizeGoldDes.setTextColor(resources.getColor(R.color.c333333))
            } else {
                // The last entry hides its number and shows the chest icon; the others show the
                // number and the light icon.
                if (i == stormRewards.size - 1) {
                    tvSeizeGoldNum.visibility = View.GONE
                    ivSeizeGoldIcon.setImageResource(R.drawable.icon_storm_chest)
                } else {
                    tvSeizeGoldNum.visibility = View.VISIBLE
                    ivSeizeGoldIcon.setImageResource(R.drawable.icon_storm_gold_light)
                }
                // For future entries this replaces the "+" text set above, and on the last entry
                // it also replaces "神秘礼物", with the plain calculated amount.
                tvSuspension.text = GoldCalculator.calculate(
                    UserInfoManager.getUserInfo(App.app).point,
                    UserInfoManager.getUserInfo(App.app).startDoublePoint,
                    stormRewards[i].toLong()
                ).toString()
                // The label is the one-based index. Example: index 3 reads "4天".
                tvSeizeGoldDes.text = "${i + 1}天"
                tvSeizeGoldDes.setTextColor(resources.getColor(R.color.c333333))
            }
        }
    }

    /**
     * Builds a SpannableString that gives one range an absolute size, then sets it on the view.
     * When the view is null, nothing is shown.
     */
    private fun setSpanSize(
        view: TextView?,
        text: String?,
        sizeDp: Int,
        startIndex: Int,
        endIndex: Int
    ) {
        val spanString = SpannableString(text)
        //设置大小
        val sizeSpan = AbsoluteSizeSpan(sizeDp, true)
        // The size argument passed with true is in dp. The range includes startIndex and excludes
        // endIndex.
        spanString.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view?.text = spanString
    }

    // 收集金币入口
    private fun initCollectList() {
        // Clears llCollect first, so calling this again does not duplicate the entries.
        hscro.visibility = View.VISIBLE
        llCollect.removeAllViews()
        // Channel "001" gets two entries, the race and the sport tab. Any other channel gets
        // three, with the scratch card first.
        if (ChannelUtil.getChannel() == "001") {
            for (index in arrayOf(0, 1)) {
                // Inflating with a null root drops the layout parameters of the XML root, so they
                // are set in code below.
                val view = LayoutInflater.from(context).inflate(R.layout.ll_item_collect, null)
                val flContainer = view.findViewById<FrameLayout>(R.id.fl_container)
                val tvDes = view.findViewById<TextView>(R.id.tv_des)
                val ivAdShow = view.findViewById<ImageView>(R.id.iv_ad_show)
                // A width of 0 with weight 1 splits the row evenly among the entries. The 10
                // margins are in pixels.
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                params.leftMargin = 10
                params.rightMargin = 10
                view.layoutParams = params
                when (index) {
                    0 -> {
                        flContainer.setBackgroundResource(R.drawable.icon_main_clockin)
                        ivAdShow.visibility = if (AppConfig.isAdEnabled()) View.VISIBLE else View.GONE
                        tvDes.text = "达标赛"
                    }

                    1 -> {
                        flContainer.setBackgroundResource(R.drawable.icon_zhuanzhuan_main)
                        ivAdShow.visibility = if (AppConfig.isAdEnabled()) View.VISIBLE else View.GONE
                        tvDes.text = "做运动"
                    }
                }
                // The index is fixed per view; entry 1 switches tabs through the host, which must
                // be a MainActivity.
                view.setOnClickListener {
                    when (index) {
                        0 -> startActivity(Intent(requireContext(), RaceActivity::class.java))
                        1 -> (activity as MainActivity).switchToSportTab()
                    }
                }
                llCollect.addView(view)
            }
        } else {
            for (index in arrayOf(0, 1, 2)) {
                val view = LayoutInflater.from(context).inflate(R.layout.ll_item_collect, null)
                val flContainer = view.findViewById<FrameLayout>(R.id.fl_container)
                val tvDes = view.findViewById<TextView>(R.id.tv_des)
                val ivAdShow = view.findViewById<ImageView>(R.id.iv_ad_show)
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                params.leftMargin = 10
                params.rightMargin = 10
                view.layoutParams = params
                when (index) {
                    0 -> {
                        // The scratch card entry never sets ivAdShow, so it keeps the layout's own
                        // visibility.
                        flContainer.setBackgroundResource(R.drawable.icon_guagua_main)
                        tvDes.text = "刮刮卡"
                    }

                    1 -> {
                        flContainer.setBackgroundResource(R.drawable.icon_main_clockin)
                        ivAdShow.visibility = if (AppConfig.isAdEnabled()) View.VISIBLE else View.GONE
                        tvDes.text = "达标赛"
                    }

                    2 -> {
                        flContainer.setBackgroundResource(R.drawable.icon_zhuanzhuan_main)
                        ivAdShow.visibility = if (AppConfig.isAdEnabled()) View.VISIBLE else View.GONE
                        tvDes.text = "做运动"
                    }
                }
                view.setOnClickListener {
                    when (index) {
                        0 -> startActivity(Intent(activity, GuaGuaActivity::class.java))
                        1 -> startActivity(Intent(requireContext(), RaceActivity::class.java))
                        2 -> (activity as MainActivity).switchToSportTab()
                    }
                }
                llCollect.addView(view)
            }
        }
    }

    companion object {
        /**
         * Returns a new fragment with an empty argument bundle.
         */
        fun newInstance(): StepHomeFragment {
            val bundle = Bundle()
            val fragment = StepHomeFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
