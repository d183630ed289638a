package com.jallenia.walke

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cssg.flashearn.R
import com.jallenia.server.ClockInState
import com.jallenia.walke.ui.activity.HealthClockInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HealthClockInTest {
    @get:Rule val server = ServerRule()

    private fun start() = Robolectric.buildActivity(HealthClockInActivity::class.java).setup().get()

    /**
     * Returns the newest dialog the shadow has seen, or null before any; the test tells dialogs
     * apart by identity.
     */
    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog.title() = findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text

    @Test
    fun clockInShowsDaysAndRewardAndItsDoubleRedeemsOnServer() {
        // Six days are already kept, so today's clock-in makes seven; the screen pads the count to
        // three digits (006, then 007).
        server.server.state("clockIn", server.user()) { ClockInState() }.days = 6
        val root = start().window.decorView
        idleMainUntil(what = "reward dialog") { latest()?.isShowing == true }
        val first = latest()!!
        assertEquals("006", root.text(R.id.tv_days))
        assertEquals("今日打卡可领100金币", root.text(com.jallenia.ad.R.id.tv_prompt))
        assertEquals("+100金币", first.title())
        assertEquals(100, server.user().point)

        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil(what = "double dialog and reload") { latest() !== first && root.text(R.id.tv_days) == "007" }
        val second = latest()!!
        assertEquals("+100金币", second.title())
        assertEquals("知道了", second.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(200, server.user().point)
        assertEquals("已积累打卡7天", root.text(R.id.tv_clock_in_days))
        assertEquals("今日已打卡，明天再来", root.text(com.jallenia.ad.R.id.tv_prompt))
    }

    @Test
    fun backIconClosesTheScreen() {
        val activity = start()
        activity.findViewById<View>(R.id.iv_back).performClick()
        // Tapping iv_back asks the activity to finish, which isFinishing shows.
        assertTrue(activity.isFinishing)
    }
}
