/*
 * Robolectric tests of the home tab's gold features, run against the StubServer from ServerRule.
 * Each test starts MainActivity through start, taps views, and then either waits in real time with
 * idleMainUntil for server replies or advances the paused main looper's clock with idleFor to run
 * timers. Assertions check both the shown text and the server's UserState and HomeState, such as
 * the points credited. A second call to start replaces activity, so started() then reads launches
 * from the newer page.
 */
package com.jallenia.walke.home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cssg.flashearn.R
import com.jallenia.server.HomeState
import com.jallenia.walke.ServerRule
import com.jallenia.walke.idleMainUntil
import com.jallenia.walke.text
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.HealthClockInActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.App
import unnamed.StepRepository
import unnamed.UserInfoManager
import java.time.Duration

/** The home tab's gold (top slots, limited-time gold, double mode, the steps exchange, the new user's countdown), entries and ad. */
@RunWith(RobolectricTestRunner::class)
class HomeGoldTest {
    @get:Rule
    val server = ServerRule()

    private lateinit var activity: MainActivity

    private fun start(): View {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity.window.decorView
    }

    /**
     * Runs delayed main-looper work up to the given looper time without sleeping, which is how
     * slot refreshes and countdown ticks are reached quickly.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Consumes the last launch intent; !! throws when nothing was started.
     */
    private fun started() = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun topGoldSlotsClaimAndShowAgain() {
        // Set before start so the page reads the channel setting when it is created.
        App.app.getSharedPreferences("settings", 0).edit().putString("channel", "003").commit()
        val home = start()
        val gold = home.findViewById<TextView>(R.id.tv_top_gold3)
        // For example "+50" gives 50.
        val amount = gold.text.toString().removePrefix("+").toInt()
        assertEquals(listOf(true, true, ""), listOf(gold.text.startsWith("+"), home.text(R.id.tv_top_gold1).startsWith("+"), home.text(R.id.tv_top_gold2)))
        gold.performClick()
        // Equality with amount holds only because this test's user starts with no points.
        idleMainUntil(what = "slot claimed") { server.user().point == amount && gold.visibility == View.GONE }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil(what = "double claimed") { server.user().point == 2 * amount }
        // Thirty seconds of looper time brings the claimed slot back.
        idleFor(30)
        assertEquals(View.VISIBLE, gold.visibility)
        val h5 = home.findViewById<View>(R.id.iv_top_turntable)
        h5.performClick()
        assertEquals(HealthClockInActivity::class.java.name, started())
        // The first tap opens the clock-in page and hides the slot; after 60 looper seconds the
        // same slot opens GuaGuaActivity instead.
        idleMainUntil(what = "h5 slot hidden") { h5.visibility == View.GONE }
        idleFor(60)
        h5.performClick()
        assertEquals(GuaGuaActivity::class.java.name, started())
    }

    @Test
    fun limitedTimeGoldClaimsTheSevenInOrder() {
        // The user is marked valid both in local user info and on the server, so the page and the
        // server agree.
        UserInfoManager.setUserInfo(App.app, UserInfoManager.getUserInfo(App.app).apply { valid = 1 })
        server.user().valid = 1
        // One of the seven is claimed before start, so the first mark reads 已领 at once.
        server.server.state("home", server.user()) { HomeState() }.stormClaimed = 1
        val home = start()
        val items = (1..7).map { home.findViewById<View>(resources("seize_gold_item$it")) }
        fun marks() = items.map { it.text(R.id.tv_seize_gold_des) }
        idleMainUntil(what = "claimed count") { marks()[0] == "已领" }
        // Tapping the fifth item claims the second, so claims follow their order whatever item is
        // tapped.
        items[4].performClick()
        idleMainUntil(what = "second reward") { marks()[1] == "已领" }
        // The next unclaimed item offers 可翻倍, and the later ones show their day.
        assertEquals(listOf("已领", "已领", "可翻倍", "4天", "5天", "6天", "7天"), marks())
        // The server set stormClaimed without crediting points, so all 1000 come from the second
        // claim.
        assertEquals(1000, server.user().point)
        for (i in 2..6) {
            items[i].performClick()
            idleMainUntil(what = "reward ${i + 1}") { marks()[i] != "可翻倍" }
        }
        assertEquals(List(7) { "通关" }, marks())
        // The last five claims add 27000 on top of the 1000.
        assertEquals(28000, server.user().point)
    }

    /**
     * Looks an id up by name, so the seven item ids can be built in a loop.
     */
    private fun resources(name: String) = App.app.resources.getIdentifier(name, "id", App.app.packageName)

    @Test
    fun doubleGoldCountsDownAndDoublesAmounts() {
        val home = start()
        val gold = home.findViewById<TextView>(R.id.tv_top_gold3)
        val amount = gold.text.toString().removePrefix("+").toInt()
        home.findViewById<View>(R.id.cl_phone).performClick()
        // 29:5x means a 30-minute countdown that started less than ten seconds ago.
        idleMainUntil(what = "double mode") { home.text(R.id.tv_double_gold_timer).matches(Regex("29:5\\d")) }
        assertEquals(1, server.user().startDoublePoint)
        // In double mode, a slot that showed +50 shows +100.
        assertEquals("+${amount * 2}", gold.text.toString())
        val shown = home.text(R.id.tv_double_gold_timer)
        // Both strings are zero-padded mm:ss, so comparing them as strings orders them as times.
        idleMainUntil(what = "countdown") { home.text(R.id.tv_double_gold_timer) < shown }
        // Moves the double's end two seconds ahead; the next start reads it, and the countdown
        // ends in real time, clearing the local flag too.
        server.server.state("home", server.user()) { HomeState() }.doubleEndsAt = System.currentTimeMillis() + 2000
        val again = start()
        idleMainUntil(what = "countdown end") { again.findViewById<View>(R.id.rl_double_count_down).visibility == View.GONE && again.text(R.id.tv_double_gold_timer) == "" && UserInfoManager.getUserInfo(App.app).startDoublePoint == 0 }
    }

    @Test
    fun exchangeStepsUpToTheDailyLimit() {
        StepRepository.saveTodaySteps(App.app, 12000)
        StepRepository.setReceivedSteps(App.app, 4000)
        val home = start()
        val button = home.findViewById<View>(R.id.tv_getgold)
        // 12000 steps today with 4000 already exchanged offers 3000 gold.
        assertEquals("兑换3000金币", home.text(R.id.tv_getgold))
        button.performClick()
        idleMainUntil(what = "exchange") { server.user().point == 3000 && home.text(R.id.tv_getgold) == "继续努力" }
        idleFor(1)
        button.performClick()
        // After one exchange, a further tap is refused with the daily-limit toast.
        assertEquals("今日已达上限", ShadowToast.getTextOfLatestToast())
        StepRepository.setReceivedSteps(App.app, 9950)
        idleFor(1)
        button.performClick()
        assertEquals("多多运动，赚取更多金币", ShadowToast.getTextOfLatestToast())
        idleFor(1)
        // Neither refused tap changed the server's points.
        assertEquals(3000, server.user().point)
    }

    @Test
    fun newUserWithdrawCountdown() {
        val timer = start().findViewById<TextView>(R.id.tv_timer)
        val format = Regex("新用户\\d\\d:\\d\\d后可提现0.3元")
        idleMainUntil(what = "countdown") { timer.text.matches(format) }
        val first = timer.text.toString()
        idleMainUntil(what = "tick") { timer.text.toString() != first && timer.text.matches(format) }
        // Overwrites the stored new-user start before a second start; that page shows the bind
        // prompt instead of the countdown.
        App.app.getSharedPreferences("new_user", 0).edit().putLong("start", 1).commit()
        val home = start()
        idleMainUntil(what = "countdown end") { home.text(R.id.tv_timer) == "请及时绑定微信提现0.3元" }
        home.findViewById<View>(R.id.rl_timer).performClick()
        assertEquals(WithDrawActivity::class.java.name, started())
    }

    @Test
    fun entriesOpenTheirScreensAndTabs() {
        App.app.getSharedPreferences("settings", 0).edit().putString("channel", "003").commit()
        val home = start()
        val collect = home.findViewById<ViewGroup>(R.id.ll_collect)
        // Returns the simple name of the activity the tap launched. If none was launched, it
        // returns the fragment now visible in fl_main, since some entries only switch tabs; first
        // throws if no fragment is visible.
        fun open(view: View): String {
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (shadowOf(activity).nextStartedActivity?.component?.className
                ?: activity.supportFragmentManager.fragments.first { it.isVisible && it.id == R.id.fl_main }.javaClass.name).substringAfterLast('.')
        }
        // Nine entries: five icons, the first three children of ll_collect, and rl_earn_way.
        val opened = listOf(R.id.iv_bmi, R.id.iv_temp, R.id.iv_clock, R.id.iv_new_phone, R.id.iv_phone_lottery).map { open(home.findViewById(it)) } +
            (0..2).map { open(collect.getChildAt(it)) } + open(home.findViewById(R.id.rl_earn_way))
        // Both phone icons switch to the LuckFragment tab rather than launching an activity.
        assertEquals(listOf("BMILibActivity", "UnitConvertActivity", "HealthClockInActivity", "LuckFragment", "LuckFragment",
            "GuaGuaActivity", "RaceActivity", "EarnFragment", "SportRecordActivity"), opened)
    }

    @Test
    fun feedAdFillsTheAdContainer() {
        val ads = start().findViewById<ViewGroup>(R.id.ll_ad_content)
        idleMainUntil(what = "feed ad") { ads.childCount == 1 }
        // The placeholder must be the only child, and the container stays visible.
        assertEquals("ad_placeholder" to View.VISIBLE, ads.getChildAt(0).tag to ads.visibility)
    }
}
