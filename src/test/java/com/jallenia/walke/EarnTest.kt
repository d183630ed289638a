package com.jallenia.walke

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cssg.flashearn.R
import com.jallenia.base.data.bean.UserBean
import com.jallenia.server.EarnState
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.App
import unnamed.UserInfoManager

/** The sport tab (EarnFragment) and the sign page (MyGoldActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EarnTest {
    @get:Rule val server = ServerRule()

    /**
     * A getter, so each read is relative to the current date.
     */
    private val yesterday get() = LocalDate.now().minusDays(1)
    private val items = listOf(R.id.sign_item1, R.id.sign_item2, R.id.sign_item3, R.id.sign_item4,
        R.id.sign_item5, R.id.sign_item6, R.id.sign_item7)
    private val days = listOf(R.id.sign_day1, R.id.sign_day2, R.id.sign_day3, R.id.sign_day4, R.id.sign_day5, R.id.sign_day6)

    private fun earn() = server.server.state("earn", server.user()) { EarnState() }

    private fun sportTab(activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()) =
        activity.apply {
            selectTab("运动")
            idleMainUntil(what = "sign data") { window.decorView.text(R.id.tv_total_sign_day).isNotEmpty() }
        }

    private fun View.des(id: Int) = findViewById<View>(id).text(R.id.tv_seize_gold_des)

    private fun View.tasks(id: Int) = findViewById<RecyclerView>(id).children
        .map { it.text(R.id.tv_task_title) + " " + it.text(R.id.tv_task_status) }.toList()

    /**
     * Moves the clock forward a second, taps, then waits up to 1.5 s of real time for a new toast.
     * It returns how many toasts the tap produced, so 0 means the tap showed nothing.
     */
    private fun tapAgain(view: View): Int {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val toasts = ShadowToast.shownToastCount()
        view.performClick()
        val end = System.currentTimeMillis() + 1500
        idleMainUntil { ShadowToast.shownToastCount() > toasts || System.currentTimeMillis() > end }
        return ShadowToast.shownToastCount() - toasts
    }

    @Test
    fun signStripShowsTheStreakAndTodaySignsOnce() {
        // A streak of two ending yesterday puts today on day 3. Items 1 and 2 read as claimed,
        // item 3 as waiting, and the header already counts three days.
        earn().apply { streak = 2; lastSigned = yesterday }
        val root = sportTab().window.decorView
        assertEquals("已连续签到3天", root.text(R.id.tv_total_sign_day))
        assertEquals(listOf("已领", "已领", "待签到", "第4天", "第5天", "第6天", "第7天"), items.map { root.des(it) })
        assertEquals("2888", root.findViewById<View>(R.id.sign_item4).text(R.id.tv_seize_gold_num))
        val chest = root.findViewById<View>(R.id.sign_item7).findViewById<ImageView>(R.id.iv_seize_gold_icon)
        assertEquals(R.drawable.icon_storm_chest, shadowOf(chest.drawable).createdFromResId)

        root.findViewById<View>(R.id.sign_item3).performClick()
        idleMainUntil(what = "signed") { root.des(R.id.sign_item3) == "已签到" }
        assertEquals(1888, server.user().point)
        assertEquals(1888, UserInfoManager.getUserInfo(App.app).point)
        assertEquals(0, tapAgain(root.findViewById(R.id.sign_item3)))
        assertEquals(1888, server.user().point)
    }

    @Test
    fun fromDaySevenOnTodayIsTheLastItem() {
        // With seven days already signed, the strip stops moving: items 1 to 6 read as claimed and
        // item 7 is today.
        earn().apply { streak = 7; lastSigned = yesterday }
        val root = sportTab().window.decorView
        assertEquals("已连续签到8天", root.text(R.id.tv_total_sign_day))
        assertEquals(List(6) { "已领" } + "待签到", items.map { root.des(it) })
    }

    @Test
    fun taskListsFollowTheServerAndTheUsersFlags() {
        server.user().apply { hasWithdraw = 1; bindMobile = 1 }
        // Seeds newbieDone and the user's flags; of the newbie tasks, only the mobile binding
        // shows as completed.
        earn().newbieDone[1] = yesterday
        val root = sportTab().window.decorView
        idleMainUntil(what = "task lists") { root.tasks(R.id.rv_daily_task).isNotEmpty() }
        assertEquals(listOf("绑定手机号 已完成", "绑定微信 去完成", "填写邀请码 去完成"), root.tasks(R.id.rv_newbie_task))
        assertEquals(listOf("每日签到 去完成", "分享给好友 去完成", "早起打卡 去完成", "运动打卡 去完成", "早睡打卡 去完成"),
            root.tasks(R.id.rv_daily_task))

        root.findViewById<RecyclerView>(R.id.rv_daily_task).getChildAt(1).findViewById<View>(R.id.tv_task_status).performClick()
        assertEquals("已分享到微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun balanceShowsPointsAndMoneyAndOpensWithdraw() {
        server.user().point = 12345
        val activity = sportTab()
        val root = activity.window.decorView
        assertEquals("12345", root.text(R.id.tv_total_gold))
        // Points convert at 10000 to the yuan, so 12345 shows as ≈1.2345元.
        assertEquals("≈1.2345元", root.text(R.id.tv_money))
        root.findViewById<View>(R.id.iv_withdraw).performClick()
        assertEquals(WithDrawActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherUserGetsHisOwnSignDataAndTasksOnResume() {
        // A streak whose last sign was two days ago is broken, so the strip shows one day.
        earn().apply { streak = 5; lastSigned = yesterday.minusDays(1) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = sportTab(controller.get()).window.decorView
        assertEquals("已连续签到1天", root.text(R.id.tv_total_sign_day))

        // Switching the stored user and resuming must reload the sign data and tasks for that
        // user. Its streak of 3 ending yesterday shows as 4 days, and its WeChat flag marks 绑定微信
        // done.
        UserInfoManager.setUserInfo(App.app, UserBean().apply { token = "another-user" })
        earn().apply { streak = 3; lastSigned = yesterday }
        server.user().bindWechat = 1
        controller.pause().resume()
        idleMainUntil(what = "the other user's data") { root.text(R.id.tv_total_sign_day) == "已连续签到4天" }
        idleMainUntil(what = "the other user's tasks") { "绑定微信 已完成" in root.tasks(R.id.rv_newbie_task) }
    }

    @Test
    fun signPageShowsTheDaysAndSignsOnceOrAtOnce() {
        val activity = Robolectric.buildActivity(MyGoldActivity::class.java).setup().get()
        val root = activity.window.decorView
        idleMainUntil(what = "sign page") { root.text(R.id.tv_continuity_days).isNotEmpty() }
        assertEquals("已连续签到1天", root.text(R.id.tv_continuity_days))
        // The six day cells show each day's reward, with day 1 waiting; day 7's 8888 sits in its
        // own view.
        assertEquals(listOf("待签到 666金币", "02 888金币", "03 1888金币", "04 2888金币", "05 3888金币", "06 5888金币"),
            days.map { root.des(it) + " " + root.findViewById<View>(it).text(R.id.tv_seize_gold_num) })
        assertEquals("8888金币", root.text(R.id.tv_last_day_gold))

        root.findViewById<View>(R.id.btn_sign).performClick()
        idleMainUntil(what = "signed") { root.des(R.id.sign_day1) == "已签到" }
        assertEquals(666, server.user().point)
        // Neither the sign button nor the signed day cell may sign a second time.
        assertEquals(0, tapAgain(root.findViewById(R.id.btn_sign)) + tapAgain(root.findViewById(R.id.sign_day1)))
        assertEquals(666, server.user().point)

        UserInfoManager.setUserInfo(App.app, UserBean().apply { token = "auto-sign-user" })
        // A fresh user who opens the page with autoSign set is signed on day 1 without a tap.
        val intent = Intent(App.app, MyGoldActivity::class.java).putExtra("autoSign", true)
        val auto = Robolectric.buildActivity(MyGoldActivity::class.java, intent).setup().get().window.decorView
        idleMainUntil(what = "auto sign") { auto.des(R.id.sign_day1) == "已签到" }
        assertEquals(666, server.user().point)
    }
}
