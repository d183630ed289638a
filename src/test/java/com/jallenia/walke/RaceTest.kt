/*
 * Robolectric tests of RaceActivity run against the local StubServer that ServerRule starts for
 * each test. Each test calls start once, which builds the page and waits on the main looper until
 * the join count is filled in, so the server's race data has arrived; close then tears down that
 * same controller. Race entries live in the server's RaceState under keys like "2024-05-01/1000",
 * from the ISO date and the 1000 tier. Yesterday's steps are read from the "steps" preferences
 * under DateUtil.getDate(-1). Reaching the tier makes the claim button appear, and a claim pays
 * once.
 */
package com.jallenia.walke

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.cssg.flashearn.R
import com.jallenia.server.RaceEntry
import com.jallenia.server.RaceState
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.main.MainActivity
import java.time.LocalDate
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.App
import unnamed.DateUtil

@RunWith(RobolectricTestRunner::class)
class RaceTest {
    @get:Rule val server = ServerRule()
    private lateinit var controller: ActivityController<RaceActivity>

    /** Destroying the page stops its countdown timer. */
    @After fun close() { controller.pause().stop().destroy() }

    private fun start(intent: Intent? = null): RaceActivity {
        controller = Robolectric.buildActivity(RaceActivity::class.java, intent).setup()
        // Inside the wait, `it` is the activity from also. An empty join count means the race info
        // has not been applied yet.
        return controller.get().also { idleMainUntil(what = "race info") { it.text(R.id.tv_race_going_join_num) != "" } }
    }

    private fun RaceActivity.text(id: Int) = window.decorView.text(id)
    private fun RaceActivity.view(id: Int) = findViewById<View>(id)
    /**
     * compoundDrawables is ordered left, top, right, bottom, so index 2 is the right icon, and its
     * createdFromResId can be compared with R.drawable ids.
     */
    private fun RaceActivity.rightIcon(id: Int) = shadowOf(findViewById<TextView>(id).compoundDrawables[2]).createdFromResId
    /**
     * Fetches the 1000-tier entry for today plus the offset, creating an empty RaceState if the
     * user has none. It gives null when the user is not entered that day.
     */
    private fun entry(daysFromToday: Long) = server.server.state("race", server.user()) { RaceState() }.entries["${LocalDate.now().plusDays(daysFromToday)}/1000"]
    /**
     * Enters the user in yesterday's 1000 race, so a claim becomes possible once the steps
     * qualify.
     */
    private fun enterYesterday() = server.server.state("race", server.user()) { RaceState() }.entries.put("${LocalDate.now().minusDays(1)}/1000", RaceEntry())
    /**
     * commit writes synchronously, so the page reads the new count on its next load.
     */
    private fun setYesterdaySteps(steps: Int) = App.app.getSharedPreferences("steps", 0).edit().putInt(DateUtil.getDate(-1), steps).commit()

    @Test
    fun tiersSwitchAndCountsFollowTheFormulas() {
        // The completion count grows with the time of day, so it is bracketed by the seconds read
        // before and after start.
        val before = DateUtil.getSecondsOfDay()
        val a = start()
        // For example, s = 30000 gives (3000 + 1000).toInt() = 4000, then 4000 × 0.91 = 3640; s =
        // 10000 gives 910. The function never decreases, so the bracket holds.
        fun complete(s: Int) = ((if (s <= 25000) 0.1 * s else s * 0.1 + (s - 25000) * 0.2).toInt() * 0.91).toInt()
        assertTrue(a.text(R.id.tv_race_going_complete_num).replace(",", "").toInt() in complete(before)..complete(DateUtil.getSecondsOfDay()))
        assertTrue(a.view(R.id.tv_1000).isSelected)
        assertEquals("+300", a.text(R.id.tv_free_enroll_gold))
        assertEquals("20,920", a.text(R.id.tv_race_going_join_num)) // a whole day: 8640 + 12280
        assertEquals("10,460元", a.text(R.id.tv_ongoing_total_red_wall)) // × 5000 points / 10000
        // 20920 / 1.02 = 20509.8, which the page truncates to 20509 rather than rounding.
        assertEquals("20,509", a.text(R.id.tv_before_join_num)) // yesterday: / 1.02
        idleMainUntil(what = "countdown") { a.text(R.id.tv_hour) != "" }
        // Hours left until midnight; at 14:xx this is "09".
        assertEquals("%02d".format(23 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), a.text(R.id.tv_hour))
        a.view(R.id.tv_3000).performClick()
        assertTrue(a.view(R.id.tv_3000).isSelected && !a.view(R.id.tv_1000).isSelected)
        assertTrue(a.view(R.id.iv_triangle_2).isShown && !a.view(R.id.iv_triangle_1).isShown)
        // Switching tiers reloads the race info, so the test waits for the new tier's gold before
        // checking counts.
        idleMainUntil(what = "3000 tier") { a.text(R.id.tv_free_enroll_gold) == "+380" }
        assertEquals("17,363", a.text(R.id.tv_race_going_join_num))
        a.view(R.id.tv_8000).performClick()
        assertTrue(a.view(R.id.iv_triangle_3).isShown && !a.view(R.id.iv_triangle_2).isShown)
        idleMainUntil(what = "8000 tier") { a.text(R.id.tv_free_enroll_gold) == "+460" }
        assertEquals("14,016", a.text(R.id.tv_race_going_join_num))
    }

    @Test
    fun freeEnrolmentEntersTomorrowsRace() {
        val a = start()
        // Before enrolling, the right icon of tv_race_after_day is the sign-up icon.
        assertEquals(R.drawable.icon_race_sign_up, a.rightIcon(R.id.tv_race_after_day))
        a.view(R.id.rl_free_enroll).performClick()
        // The free-enrol row hiding is the sign that the server accepted the enrolment.
        idleMainUntil(what = "enrolled") { !a.view(R.id.rl_free_enroll).isShown }
        assertNotNull(entry(1))
        assertEquals(R.drawable.icon_race_join, a.rightIcon(R.id.tv_race_after_day))
    }

    @Test
    fun claimShowsOnceYesterdaysStepsReachTheTierAndPaysOnce() {
        enterYesterday()
        setYesterdaySteps(999)
        // A fresh start, then 首页 → 达标赛: the start has loaded the user's step salt from the server.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Picks the ll_collect child whose tv_des reads 达标赛 and taps it, so the race page opens
        // through home as a user would.
        main.findViewById<ViewGroup>(R.id.ll_collect).children.first { it.text(R.id.tv_des) == "达标赛" }.performClick()
        // Builds the race page from the exact intent home sent, keeping whatever extras it
        // carries.
        val a = start(shadowOf(main).nextStartedActivity)
        // 999 steps is below the 1000 tier, so no claim button shows.
        assertTrue(!a.view(R.id.tv_get_reward).isShown)
        setYesterdaySteps(1000)
        // Pausing and resuming makes the page read yesterday's steps again; 1000 reaches the tier
        // exactly.
        controller.pause().resume()
        idleMainUntil(what = "claim button") { a.view(R.id.tv_get_reward).isShown }
        a.view(R.id.tv_get_reward).performClick()
        idleMainUntil(what = "claimed") { !a.view(R.id.tv_get_reward).isShown }
        // Once claimed, the button hides, so the 300 points cannot be paid a second time from this
        // page.
        assertEquals(300, server.user().point)
        assertEquals(true, entry(-1)?.rewarded)
    }

    @Test
    fun bothRuleIconsOpenTheRules() {
        val a = start()
        for (id in intArrayOf(R.id.iv_rule, R.id.iv_race_rule)) {
            a.view(id).performClick()
            // nextStartedActivity consumes the recorded intent, so the second icon's check cannot
            // see the first icon's launch.
            val started = shadowOf(a).nextStartedActivity
            assertEquals(RaceRuleActivity::class.java.name, started.component!!.className)
            // Builds the rules page from that intent to show that it starts and its window is
            // shown.
            assertTrue(Robolectric.buildActivity(RaceRuleActivity::class.java, started).setup().get().window.decorView.isShown)
        }
    }

    @Test
    fun feedAdFillsTheRaceAdContainer() {
        val a = start()
        // getChildAt(0) is null while the container is empty; AdSdk.loadFeed posts a TextView
        // tagged ad_placeholder.
        idleMainUntil(what = "ad") { a.findViewById<ViewGroup>(R.id.ll_ad_content).getChildAt(0)?.tag == "ad_placeholder" }
    }
}
