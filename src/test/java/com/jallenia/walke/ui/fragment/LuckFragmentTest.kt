/*
 * Robolectric tests of the lottery wheel on the 抽奖 tab, run against the StubServer. Each test sets
 * the user's luck state on the server, and then open starts MainActivity, selects the tab, and
 * waits until the chances label shows the expected text, which also shows that the server's data
 * has arrived. tap advances the looper a second before clicking and then runs what the click
 * posted. Assertions compare the page, toasts, dialogs and the server's luck and user state.
 */
package com.jallenia.walke.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cssg.flashearn.R
import com.jallenia.server.LUCK_PRIZES
import com.jallenia.server.luck
import com.jallenia.walke.ServerRule
import com.jallenia.walke.idleMainUntil
import com.jallenia.walke.selectTab
import com.jallenia.walke.text
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.App
import unnamed.UserInfoManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckFragmentTest {
    @get:Rule
    val server = ServerRule()

    /**
     * A getter, so each use reads the user's current luck state from the server.
     */
    private val luck get() = server.server.luck(server.user())

    private fun open(what: String) = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        it.get().selectTab("抽奖")
        // The `what` text is also the label text that open waits for.
        idleMainUntil(what = what) { chances(it.get()) == what }
    }

    /**
     * requireView throws if the fragment's view has not been created.
     */
    private fun root(activity: MainActivity) = activity.supportFragmentManager.fragments.first { it is LuckFragment }.requireView()

    private fun chances(activity: MainActivity) = root(activity).text(R.id.tv_surplus_des)

    private fun tap(activity: MainActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root(activity).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wheelShowsThePrizesTheFragmentsAndTheWinners() {
        // Set before opening so the page shows 37 of 100 fragments.
        luck.mobileFragment = 37
        val root = root(open("获取次数").get())
        val cells = listOf(R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3, R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7)
        assertEquals(
            listOf("1000金币", "手机碎片X1", "2000金币", "手机碎片X2", "3000金币", "手机碎片X5", "4000金币", "手机碎片X10"),
            cells.map { root.findViewById<View>(it).text(R.id.tv_des_item) },
        )
        // The fragment cell shows the phone icon.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rl_item1).findViewById<View>(R.id.iv_luck_mobile).visibility)
        assertEquals("37/100", root.text(R.id.tv_progress))
        assertEquals(37, root.findViewById<ProgressBar>(R.id.pb_motion_process).progress)
        assertTrue(root.text(R.id.tv_luck_people).startsWith("恭喜"))
    }

    @Test
    fun withoutRechargeTheVideoGrantsOneChance() {
        val activity = open("获取次数").get()
        // With no chances left, tapping watches a video; AdSdk rewards it at once, and the server
        // grants one chance.
        tap(activity, R.id.luck_button)
        assertEquals("剩余1次", chances(activity))
        assertEquals("抽奖次数已发放", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDrawSpinsPaysThePrizeAndTurnsTheWheelBack() {
        luck.remainNumber = 1
        val activity = open("剩余1次").get()
        tap(activity, R.id.luck_button)
        // Three looper seconds let the spin run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The test waits for either a reward dialog or the label reset, so it passes whichever
        // outcome the prize brings.
        idleMainUntil(what = "the reward") { ShadowDialog.getLatestDialog()?.isShowing == true || chances(activity) == "获取次数" }
        ShadowDialog.getLatestDialog()?.dismiss()
        idleMainUntil(what = "chances") { chances(activity) == "获取次数" }
        val user = server.user()
        // The user starts with no points and no fragments, so exactly one prize matches its
        // counter: fragments for type 2, points otherwise.
        val won = LUCK_PRIZES.filter { (if (it.type == 2) luck.mobileFragment else user.point) == it.number }
        assertEquals(1, won.size)
        // Only one counter is non-zero, so a win of 2000 gold gives 2000 + 0 = 2000.
        assertEquals(user.point + luck.mobileFragment, won[0].number)
        assertEquals(9, 10 - luck.drawsToday)
        assertEquals(0, luck.remainNumber)
        assertEquals(user.point, UserInfoManager.getUserInfo(App.app).point)
        assertEquals("${luck.mobileFragment}/100", root(activity).text(R.id.tv_progress))
        // After the spin, the wheel is turned back to 0 degrees.
        assertEquals(0f, root(activity).findViewById<View>(R.id.il_luck_view).rotation)
    }

    @Test
    fun afterTheThirdDrawTheCoolDownCountsDownAndTheDayRunsOut() {
        luck.drawsToday = 4
        // A cool-down 125 seconds ahead shows as 02:0x or 01:5x, which the regex accepts.
        luck.coolDownUntil = System.currentTimeMillis() + 125_000
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().apply { selectTab("抽奖") }
        idleMainUntil(what = "countdown") { Regex("0[12]:\\d\\d 后可抽奖").matches(chances(activity)) }
        tap(activity, R.id.luck_button)
        assertEquals("请倒计时结束后再来", ShadowToast.getTextOfLatestToast())
        // The first page is destroyed before the second one is opened.
        controller.destroy()

        // Ten draws use up the day, which matches the rules text checked below.
        luck.drawsToday = 10
        val spent = open("次数已用完").get()
        tap(spent, R.id.luck_button)
        assertEquals("次数已用完", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exchangeNeedsFragmentsAndTheRuleIconOpensTheRules() {
        val activity = open("获取次数").get()
        tap(activity, R.id.tv_duihuan)
        // The user has no fragments, so the exchange is refused.
        assertEquals("碎片不足", ShadowToast.getTextOfLatestToast())
        tap(activity, R.id.iv_rule)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // android.R.id.message is the message view of the AlertDialog.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.startsWith("1. 每天可抽奖10次"))
    }

    @Test
    fun withoutTheServerTheWheelAsksToRetry() {
        // The server is closed before start, so every request fails.
        server.server.close()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { selectTab("抽奖") }
        idleMainUntil(what = "network toast") { ShadowToast.getTextOfLatestToast() == "当前网络不稳定，请重新操作" }
        // Clears the load-time toast, so the next assertion can only pass on the toast from the
        // tap.
        ShadowToast.reset()
        tap(activity, R.id.luck_button)
        assertEquals("当前网络不稳定，请重新操作", ShadowToast.getTextOfLatestToast())
    }
}
