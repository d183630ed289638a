/*
 * Shows an earning page with a seven-day sign-in row, a newbie task list, a two-column daily task
 * grid, the user's gold and money totals and a feed ad. An EarnGoldBean arrives either through the
 * presenter callback onEarnGoldLoaded or as an EarnGoldEvent on the main thread; both paths store
 * it in earnGoldBean and redraw through updateTotalViews. onResume compares the stored user token
 * with the current one. On a change it resets its state and reloads for the new account; otherwise
 * it refreshes the totals and task status. onResume uses the presenter and view fields that
 * initView assigns, so initView must have run first.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.wxapi.Wxapi
import com.gyf.immersionbar.ImmersionBar
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.App
import unnamed.EarnGoldEvent
import unnamed.EarnGoldView
import unnamed.FeedAdListener
import unnamed.ListHelper
import unnamed.NewbieTaskType
import unnamed.GoldCalculator
import unnamed.UserInfoManager
import unnamed.ViewHelper
import unnamed.clickWithDebounce

/**
 * Implements EarnGoldView so that EarnFragmentPresenter, built with this fragment in initView, can
 * call back into onEarnGoldLoaded.
 */
class EarnFragment : BaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(), EarnGoldView {
    private var initialized = false

    private lateinit var moneyView: TextView
    /**
     * Both fields hold the user token. lastUserId is also refreshed in onStop, while lastLoginKey
     * is written only by initView and at the end of onResume, so each detects account changes over
     * a different span.
     */
    private var lastUserId: String = ""
    private var lastLoginKey: String = ""

    private var taskListLoaded = false

    /**
     * lastAdTime is the time of the last shown ad or of the last request let past the cooldown.
     * adRequested stays false until loadAd first gets past its guards.
     */
    private var lastAdTime = 0L
    private var adRequested = false
    private var pageNumber = 0
    /**
     * Refers only to the newbie list adapter. Its refreshed flag decides whether onResume's
     * task-status callback redraws the task lists.
     */
    private var taskAdapter: EarnTaskAdapter? = null
    private var sessionId: String = UUID.randomUUID().toString()

    /**
     * Null until the first load. updateTaskLists returns early on null, while updateSignDays
     * asserts non-null, so it may only run after a bean is stored.
     */
    private var earnGoldBean: EarnGoldBean? = null
    private lateinit var presenter: EarnFragmentPresenter

    private var scrollView: NestedScrollView? = null
    private lateinit var withdrawView: View
    private lateinit var adContainer: LinearLayout

    private lateinit var totalSignDayView: TextView // 累计签到天数
    private lateinit var signLayout: LinearLayout // 签到布局
    /**
     * The seven sign items in day order. Index i is paired with signRewards[i], and that array has
     * exactly seven entries.
     */
    private var signViews: MutableList<View> = mutableListOf()

    private lateinit var signItem1: View
    private lateinit var signItem2: View
    private lateinit var signItem3: View
    private lateinit var signItem4: View
    private lateinit var signItem5: View
    private lateinit var signItem6: View
    private lateinit var signItem7: View

    // 七天签到的奖励金币基数
    private var signRewards = arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

    override fun isRegisterEvent(): Boolean {
        return true
    }

    companion object {
        fun newInstance(): EarnFragment {
            val args = Bundle()
            val fragment = EarnFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Left empty. Loading is driven from onResume instead.
     */
    protected override fun loadData() {

    }

    protected override fun initView() {
        // 初始化 View
        initViews()
        initExtras()
        // Uses the withdraw icon as the title bar, so it is offset below the status bar.
        ImmersionBar.with(requireActivity())
            .titleBar(mDataBinding.ivWithdraw)
            .titleBarMarginTop(mDataBinding.ivWithdraw)
            .init()
        presenter = EarnFragmentPresenter(this)
        initialized = true
        // Both baselines start at the current token. The first onResume therefore sees no change
        // and takes the else branch: it loads an ad, calls loadEarnGold because earnGoldBean is
        // still null, then refreshes task status.
        lastUserId = UserInfoManager.getUserToken(App.app)
        lastLoginKey = UserInfoManager.getUserToken(App.app)
    }

    override fun onResume() {
        super.onResume()
        val currentUserId = UserInfoManager.getUserToken(App.app)
        // Example: if the token goes from A to B while the page is hidden, userChanged is true and
        // sign data is reloaded. lastLoginKey still holds A, so the account branch below also runs
        // reloadForAccount.
        val userChanged = currentUserId != lastUserId
        if (userChanged) {
            pageNumber = 0
            // Clearing the flag lets the next refreshTaskStatus callback redraw the task lists.
            taskAdapter?.markRefreshed(false)
            taskListLoaded = false
            sessionId = UUID.randomUUID().toString()
            presenter.loadEarnGold() // 用户变化重新请求签到数据
        }
        // Moves the baseline forward so that the next resume compares against this account.
        lastUserId = UserInfoManager.getUserToken(App.app)

        // 2️⃣ 账号 ID 变化 → 进入对应的账号请求任务数据
        if (lastLoginKey != UserInfoManager.getUserToken(App.app)) {
            // Clearing adRequested skips the 30-second cooldown in loadAd, so a new account gets an ad
            // at once.
            adRequested = false
            loadAd()
            taskListLoaded = false
            sessionId = UUID.randomUUID().toString()
            // This branch does not call refreshTaskStatus or update the gold text. New data has to
            // come back through the presenter callback or an event.
            presenter.reloadForAccount(activity) // 账号id有变化，走账号更换请求
        } else {
            loadAd()
            // A null bean means nothing has loaded yet, so sign data is requested. Otherwise only
            // the cached totals are redrawn.
            if (earnGoldBean == null) {
                presenter.loadEarnGold() // 签到数据不存在 → 加载签到
            } else {
                // 已经有签到数据
                totalGoldView.setText(UserInfoManager.getUserInfo(App.app).point.toString()) // 更新金币
            moneyView.setText("≈" + UserInfoManager.getUserInfo(App.app).money + "元")
            }

            // 5️⃣ 去请求最新任务
            presenter.refreshTaskStatus({
                // 任务列表尚未刷新时才刷新
               val adapter = taskAdapter
                // If taskAdapter is still null, this test passes too, and updateTaskLists builds
                // the adapters once a bean exists.
                if (adapter?.hasRefreshed() != true) {
                    adapter?.markRefreshed(true)
                    updateTaskLists()
                }

            })
        }

        // 6️⃣ 更新 lastLoginKey
        lastLoginKey = UserInfoManager.getUserToken(App.app)
    }

    override fun onStop() {
        super.onStop()
        // Because of this, a token change between onResume and onStop is not flagged as
        // userChanged on the next resume, but the lastLoginKey check still catches it.
        lastUserId = UserInfoManager.getUserToken(App.app)
    }

    private lateinit var totalGoldView: TextView

    private fun initViews() {
        // 滚动容器
        scrollView = mDataBinding.nsvContent
        totalGoldView = mDataBinding.tvTotalGold
        moneyView = mDataBinding.tvMoney
        withdrawView = mDataBinding.ivWithdraw
        // 签到布局
        signLayout = mDataBinding.llSign
        totalSignDayView = mDataBinding.tvTotalSignDay
        signItem1 = mDataBinding.signItem1
        signItem2 = mDataBinding.signItem2
        signItem3 = mDataBinding.signItem3

        signItem4 = mDataBinding.signItem4
        signItem5 = mDataBinding.signItem5
        signItem6 = mDataBinding.signItem6
        signItem7 = mDataBinding.signItem7

        // Cleared first so the list holds exactly seven items even if initViews runs again.
        signViews.clear()
        signViews.add(signItem1)
        signViews.add(signItem2)
        signViews.add(signItem3)
        signViews.add(signItem4)
        signViews.add(signItem5)
        signViews.add(signItem6)
        signViews.add(signItem7)

        // 广告容器
        adContainer = mDataBinding.llAdContent


        // 绑定余额提现按钮
        withdrawView.clickWithDebounce {
            // Opens the withdraw screen. clickWithDebounce wraps the handler.
            val intent = Intent(activity, WithDrawActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * UI 刷新：签到信息 + 任务列表 + 金币
     */
    @SuppressLint("SetTextI18n")
    private fun updateTotalViews() {
        // 1. 签到 UI
        updateSignDays()
        // 2. 任务列表
        updateTaskLists()
        // 3. 更新总金币
        totalGoldView.setText(UserInfoManager.getUserInfo(App.app).point.toString()) // 更新金币
        // Both callers store earnGoldBean before calling this, which updateSignDays requires.
        moneyView.setText("≈" + UserInfoManager.getUserInfo(App.app).money + "元")
    }

    /**
     * Builds both task lists from the stored bean. Each adapter is created on the first call and
     * then reused through setList. The adapters' callbacks call this method again, so a task
     * action redraws both lists from the same bean.
     */
    private fun updateTaskLists() {
        val bean = earnGoldBean ?: return
        // 2. 新人任务列表（RecyclerView）
        val newbieFilteredList = mutableListOf<Any>()
        val dailyTaskFilteredList = mutableListOf<Any>()
        if (bean.newbieTaskList.isNotEmpty()) {
            var minusOneCount = 0
            for (item in bean.newbieTaskList) {
                // 首次提现
                if (item.type == NewbieTaskType.FIRST_WITHDRAWAL.type) {
                    // Local user flags can only raise isComplete from 0 to 1, never lower it.
                    // Values of -1 are left alone and are filtered out below.
                    if (UserInfoManager.getUserInfo(App.app).hasWithdraw == 1 && item.isComplete == 0) {
                        item.isComplete = 1
                    }
                }

                // 绑定手机号
                if (item.type == NewbieTaskType.BIND_MOBILE.type) {
                    if (UserInfoManager.getUserInfo(App.app).bindMobile == 1 && item.isComplete == 0) {
                        item.isComplete = 1
                    }
                }

                // 绑定微信
                if (item.type == NewbieTaskType.BIND_WECHAT.type) {
                    if (UserInfoManager.getUserInfo(App.app).bindWechat == 1 && item.isComplete == 0) {
                        item.isComplete = 1
                    }
                }

                // 绑定邀请码
                if (item.type == NewbieTaskType.INVITATION_CODE.type) {
                    if (UserInfoManager.getUserInfo(App.app).bindInviteCode == 1 && item.isComplete == 0) {
                        item.isComplete = 1
                    }
                }
                // Example: items with isComplete -1, 0 and -1 give minusOneCount 2 out of 3, so
                // one item is listed and the list is visible. If all are -1, the list is hidden,
                // but setList still receives an empty list.
                if (item.isComplete == -1) {
                    minusOneCount++
                } else {
                    newbieFilteredList.add(item)
                }
            }
            // 如果不存在is_complete 为 0 或者 isComplete 1 的数据，新人任务整体隐藏。
            if (minusOneCount == bean.newbieTaskList.size) {
                mDataBinding.rvNewbieTask.visibility = View.GONE
            } else {
                mDataBinding.rvNewbieTask.visibility = View.VISIBLE
            }
        } else {
            mDataBinding.rvNewbieTask.visibility = View.GONE
        }
        // The adapter's presence marks whether setup has been done, so the layout manager and
        // adapter are set only once per RecyclerView.
        if (null == mDataBinding.rvNewbieTask.adapter) {
            mDataBinding.rvNewbieTask.layoutManager = LinearLayoutManager(requireContext())
            taskAdapter = EarnTaskAdapter(
                requireActivity(),
                R.layout.item_earn_dayl,
                presenter,
                {
                    updateTaskLists()
                },
                {
                    shareToWeChat()
                }
            )

            // RecycledView 缓存
            mDataBinding.rvNewbieTask.recycledViewPool.setMaxRecycledViews(0, 0)
            mDataBinding.rvNewbieTask.setItemViewCacheSize(0)
            mDataBinding.rvNewbieTask.adapter = taskAdapter
        }
        // Runs on every call, even when the list is hidden.
        taskAdapter?.setList(newbieFilteredList)

        // 1. 每日任务和运动打卡任务
        if (bean.pointDailyTaskList.isNotEmpty()) {
            for (item in bean.pointDailyTaskList) {
                // Keeps daily types 2 and 3. Beans from onEarnGoldLoaded have already had type 3
                // removed, so only type 2 remains there, while beans from EarnGoldEvent keep both.
                if (item.type == 2 || item.type == 3) {
                    dailyTaskFilteredList.add(item)
                }
            }
        }

        if (bean.sportsClockInList.isNotEmpty()) {
            for (item in bean.sportsClockInList) {
                if (item.type == 1 || item.type == 2 || item.type == 3 || item.type == 4 || item.type == 5) {
                    if(TextUtils.isEmpty(item.id)){
                        // Items without an id get a time-based one. This writes into the bean, so
                        // later redraws keep the same id.
                        item.id = System.currentTimeMillis().toString()
                    }
                    dailyTaskFilteredList.add(item)
                }
            }
        }


        // Captured before any adapter is created. On the first call it is null, so the new adapter
        // receives the list and the is-check below is false. Later calls go through the is-check.
        val existingAdapter = mDataBinding.rvDailyTask.adapter
        if (null == existingAdapter) {
            mDataBinding.rvDailyTask.layoutManager = GridLayoutManager(requireContext(), 2)
            val adapter = EarnTaskAdapter(
                requireActivity(),
                R.layout.item_earn_task,
                presenter,
                {
                    updateTaskLists()
                },
                {
                    shareToWeChat()
                })

            // RecycledView 缓存
            mDataBinding.rvDailyTask.recycledViewPool.setMaxRecycledViews(0, 0)
            mDataBinding.rvDailyTask.setItemViewCacheSize(0)
            mDataBinding.rvDailyTask.adapter = adapter
            adapter.setList(dailyTaskFilteredList)
        }
        if (existingAdapter is EarnTaskAdapter) {
            existingAdapter.setList(dailyTaskFilteredList)
        }
    }

    private fun shareToWeChat() {
        // Shares through Wxapi with the "earn" tag. This is passed to both adapters as their share
        // callback.
        Wxapi().share("earn")
    }

    private fun initExtras() {
    }

    /**
     * Trace: the first call skips the cooldown and requests an ad while lastAdTime is still 0. If
     * that fails, the retry finds at least 30 s since time 0, sets lastAdTime and requests again.
     * A second failure within 30 s then returns early, so failures stop retrying until the
     * cooldown passes.
     */
    private fun loadAd() {
        // 30 秒冷却
        if (adRequested) {
            val now = System.currentTimeMillis()
            if (now - lastAdTime < 30_000) return // 冷却中

            lastAdTime = now
        }

        // Stops requests once the fragment is detached, before the activity is used below.
        if (!isAdded) return

        adRequested = true
        // The host must be MainActivity. Any other or missing activity makes this cast throw.
        val hostActivity = activity as MainActivity
        hostActivity.loadFeedAd(
            adContainer,
            isPreload = false,
            listener = object : FeedAdListener {
                // Replaces any earlier ad in the container. The view is detached from an old
                // parent before addView, because Android rejects a child that already has a
                // parent.
                override fun onAdViewReady(view: View) {
                    lastAdTime = System.currentTimeMillis()
                    adContainer.removeAllViews()
                    ViewHelper.removeFromParent(view)
                    adContainer.addView(view)
                    ViewHelper.showContainer(adContainer)
                }

                // Retries at once. The cooldown in loadAd limits how many retries go through.
                override fun onAdLoadedFail() {
                    loadAd()
                }
            }
        )

    }

    /**
     * EarnFragmentPresenter中接口成功时进行金币数据补充展示
     */
    override fun onEarnGoldLoaded(bean: EarnGoldBean?) {
        // A null bean is ignored, and the earlier data and UI stay as they were.
        if (bean != null) {
            // 1. 去掉类型为 3 的每日任务
            ListHelper.removeMatching(
                bean.pointDailyTaskList,
                { it.type == 3 })
            // Stored before the redraw because updateTotalViews and its helpers read the field,
            // not the parameter.
            this.earnGoldBean = bean

            updateTotalViews()
        }
    }

    /**
     * 刷新顶部签到信息与样式
     */
    private fun updateSignDays() {
        // Asserts the bean was stored first. Both callers ensure this.
        val bean = earnGoldBean!!

        // 展示累计签到天数
        val currentDayValue = if (bean.continuityDays == 0) {
            1   // 视觉容错：签到第一天显示 1
        } else {
            bean.continuityDays
        }
        // Html.fromHtml colours only the day count, so a streak of 0 reads as day 1 in green.
        totalSignDayView.text = Html.fromHtml(
            "已连续签到<font color='#2CCA94'>${currentDayValue}</font>天"
        )
        signLayout.visibility = View.VISIBLE

        // The streak minus one, floored at 0 and capped at day seven. For continuityDays 3, items
        // 0 and 1 are claimed, item 2 is today, and items 3 to 6 are upcoming. For 0, item 0 is
        // today; from 7 on, item 6 is.
        val nextSignedIndex = if (bean.continuityDays - 1 < 0) {
            0
        } else {
            minOf(bean.continuityDays - 1, signViews.size - 1)
        }
        // Each item's reward text is recomputed from the current user point data and that day's
        // base reward.
        for (i in signViews.indices) {
            val signItem = signViews[i]

            val iconView = signItem.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val pointView = signItem.findViewById<TextView>(R.id.tv_seize_gold_num)
            val nameView = signItem.findViewById<TextView>(R.id.tv_seize_gold_des)
            // 根据用户金币与双倍设置计算当天奖励的金币数
            val point = GoldCalculator.calculateGold(
                UserInfoManager.getUserInfo(App.app).point,
                UserInfoManager.getUserInfo(App.app).startDoublePoint,
                signRewards[i])
            // Only the pending-today and upcoming branches below set pointView visibility. Claimed
            // items and a signed today item keep whatever visibility an earlier call left.
            pointView.text = point

            val signItemLay = signItem.findViewById<View>(R.id.ll_sign_item_lay)
            if (i < nextSignedIndex) {
                // ★ 已领取
                iconView.setImageResource(R.drawable.icon_sign_video2)
                nameView.text = "已领"
                nameView.setTextColor(this.resources.getColor(com.jallenia.ad.R.color.black))
                signItemLay.setBackgroundResource(R.drawable.shape_earn_gold_2_bg)
            } else if (i == nextSignedIndex) {
                // ★ 当天签到项
                if (earnGoldBean!!.doubleSigned == 0) {
                    // ★ 待签到
                    pointView.visibility = View.GONE
                    iconView.setImageResource(R.drawable.icon_sign_video2)
                    nameView.text = "待签到"
                    nameView.setTextColor(this.resources.getColor(com.jallenia.ad.R.color.black))
                    signItemLay.setBackgroundResource(R.drawable.shape_earn_gold_2_bg)
                } else {
                    // ★ 已签到
                    iconView.setImageResource(R.drawable.icon_earn_gold_rewards)
                    nameView.text = "已签到"
                    nameView.setTextColor(Color.parseColor("#A5A7A6"))
                    signItemLay.setBackgroundResource(R.drawable.shape_earn_gold_2_bg)
                }
            } else {
                // ★ 未来的签到项（还未到）
                pointView.visibility = View.VISIBLE
                // Day seven, index 6, shows the chest icon only while it is still upcoming.
                if (i == 6) {   // 第七天默认为宝箱
                    iconView.setImageResource(R.drawable.icon_storm_chest)
                } else {
                    iconView.setImageResource(R.drawable.icon_earn_gold_rewards_flashearn)
                }
                // Upcoming items are labelled with the 1-based day number, so index 3 reads 第4天.
                nameView.text = "第${i + 1}天"
                nameView.setTextColor(this.resources.getColor(com.jallenia.ad.R.color.black))
                signItemLay.setBackgroundResource(R.drawable.shape_earn_gold_1_bg)
            }
        }

        // 只有“今天这一项”可点击领取
        val todayIndex = if (nextSignedIndex >= 7) {
            6
        } else if (nextSignedIndex >= 0) {
            nextSignedIndex
        } else {
            0
        }

        // nextSignedIndex is already between 0 and 6, so todayIndex always equals it. Only this
        // item gets a sign handler on this call.
        val todaySignView = signViews[todayIndex]
        todaySignView.clickWithDebounce {
            // 尚未签到时发起签到，成功后标记为已签到并刷新
            if (earnGoldBean!!.doubleSigned == 0) {
                // Signs with the bean's secret. On success, the callback marks the bean as signed
                // and redraws only the sign row; the gold totals are not refreshed here.
                presenter.doubleSign(activity, earnGoldBean!!.doubleSignedSecret, {
                    earnGoldBean!!.doubleSigned = 1
                    updateSignDays()
                })
            }
        }

    }

    /**
     * 延迟 100 毫秒后滚动到底部
     */
    fun postScrollToBottom() {
        // Public so callers outside this class can trigger the scroll. It does nothing while
        // scrollView is null.
        scrollView?.postDelayed({ scrollToBottom() }, 100)

    }

    private fun scrollToBottom() {
        scrollView?.fullScroll(View.FOCUS_DOWN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of EarnGoldEvent once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and replaces the bean as it arrives. Unlike onEarnGoldLoaded, it
     * does not remove type 3 daily tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(initEarnPageEvent: EarnGoldEvent) {
        earnGoldBean = initEarnPageEvent.earnGoldBean
        updateTotalViews();
    }

    protected override fun getLayoutId(): Int {
        // The layout whose binding supplies every view used in initViews and updateTaskLists.
        return R.layout.fragment_earn_gold
    }

}
