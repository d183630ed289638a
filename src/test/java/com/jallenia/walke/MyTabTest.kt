package com.jallenia.walke

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssg.flashearn.R
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.LoanLibActivity
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.App
import unnamed.UserInfoManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Built when the test instance is made but set up only by openMyTab, which must therefore come
     * first in each test.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun openMyTab(): MainActivity = controller.setup().get().apply { selectTab("我的") }

    private fun MainActivity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Searches only the visible fragment, because ids such as iv_withdraw also occur on the 运动
        // tab.
        supportFragmentManager.fragments.first { it.isVisible }.requireView().findViewById<View>(id).performClick()
    }

    /** Signs today on 运动 (+666 points), as a user would, and waits for the points in the store. */
    private fun MainActivity.signTodayOnSportTab() {
        selectTab("运动")
        idleMainUntil(what = "sign data") { window.decorView.text(R.id.tv_total_sign_day).isNotEmpty() }
        // Reads the cached points first, so the wait is for exactly one day-1 reward of 666 on top
        // of them.
        val points = UserInfoManager.getUserInfo(App.app).point
        click(R.id.sign_item1)
        idleMainUntil(what = "signed") { UserInfoManager.getUserInfo(App.app).point == points + 666 }
    }

    private fun MainActivity.opened() = shadowOf(this).nextStartedActivity?.component?.className

    private fun clipboard() = (App.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun guestSeesLoginEntryAndGroupedPoints() {
        server.user().point = 1234567
        UserInfoManager.getUserInfo(App.app).apply {
            point = 1234567
            money = 123.4567
        }
        val activity = openMyTab()
        assertTrue(activity.findViewById<View>(R.id.ll_not_login).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_login).visibility)
        val head = activity.findViewById<ImageView>(R.id.iv_head)
        assertEquals(R.drawable.icon_my_default_head, shadowOf(head.drawable).createdFromResId)
        // Points are grouped by thousands, while money is shown as it is stored.
        assertEquals("1,234,567", activity.window.decorView.text(R.id.tv_before_total_income))
        assertEquals("123.4567", activity.window.decorView.text(R.id.tv_before_join_num))
        activity.signTodayOnSportTab()
        activity.selectTab("我的")
        // 1,234,567 plus the 666 day-1 reward.
        assertEquals("1,235,233", activity.window.decorView.text(R.id.tv_before_total_income))
    }

    @Test
    fun signingInShowsTheUserAndThenOpensThePersonalPage() {
        val activity = openMyTab()
        activity.signTodayOnSportTab()
        activity.selectTab("我的")
        // As a guest, the login text, the not-logged-in row and the head all open
        // ChooseLoginActivity.
        for (id in listOf(R.id.tv_login, R.id.ll_not_login, R.id.iv_head)) {
            activity.click(id)
            assertEquals(ChooseLoginActivity::class.java.name, activity.opened())
        }
        val login = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        val page = login.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        (page.getChildAt(1) as Button).performClick()
        idleMainUntil(what = "sign-in") { login.isFinishing }
        val user = UserInfoManager.getUserInfo(App.app)
        assertEquals(1, user.valid)
        // Resuming reloads the header from the now signed-in user.
        controller.pause().resume()
        assertEquals(user.nickname, activity.window.decorView.text(R.id.tv_user_name))
        assertEquals("邀请码：${user.inviteCode}", activity.window.decorView.text(R.id.tv_invite_code))
        assertTrue(user.inviteCode.isNotEmpty() && server.user().valid == 1)
        // Once signed in, the head and the login row open PersonalActivity instead.
        for (id in listOf(R.id.iv_head, R.id.ll_login)) {
            activity.click(id)
            assertEquals(PersonalActivity::class.java.name, activity.opened())
        }
        activity.click(R.id.tv_copy)
        assertEquals(user.inviteCode, clipboard())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.tv_contact)
        assertEquals("123456789", clipboard())
        assertEquals("已复制客服QQ到剪贴板", ShadowToast.getTextOfLatestToast())
        // The account keeps the guest's signed day, and the WeChat sign-in bound WeChat.
        activity.selectTab("运动")
        val sport = activity.window.decorView
        idleMainUntil(what = "the account's tasks") {
            sport.findViewById<RecyclerView>(R.id.rv_newbie_task).children.any { it.text(R.id.tv_task_title) == "绑定微信" && it.text(R.id.tv_task_status) == "已完成" }
        }
        assertEquals("已签到", sport.findViewById<View>(R.id.sign_item1).text(R.id.tv_seize_gold_des))
        activity.click(R.id.sign_item1)
        // Uses a plain wait and a looper drain instead of idleMainUntil, because a second sign on
        // a signed day gives nothing to wait for; the points must stay at 666.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(666, server.user().point)
    }

    @Test
    fun toolGridOpensEachTool() {
        val activity = openMyTab()
        val page = activity.supportFragmentManager.fragments.first { it.isVisible }
        // Detaching and reattaching the visible fragment rebuilds its view, and the grid is then
        // checked on the new view.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val grid = activity.findViewById<RecyclerView>(R.id.menu_list)
        // Five tools, laid out in rows of four.
        assertEquals(5, grid.adapter!!.itemCount)
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        val expected = listOf(LoanLibActivity::class.java.name, CurrencyLibActivity::class.java.name,
            FeedBackActivity::class.java.name, null, SettingActivity::class.java.name)
        // Each tap reads and consumes its own started activity through opened, so a position that
        // starts nothing shows as null.
        expected.forEachIndexed { position, screen ->
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            assertEquals(screen, activity.opened())
        }
        assertEquals("987654321", clipboard())
        assertEquals("客服QQ：987654321 复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withdrawEntriesOpenWithdrawUnlessHidden() {
        val activity = openMyTab()
        for (id in listOf(R.id.ll_withdraw, R.id.iv_withdraw)) {
            activity.click(id)
            assertEquals(WithDrawActivity::class.java.name, activity.opened())
        }
        // The hide_withdraw setting in the settings preferences hides both withdraw entries once
        // the tab refreshes on resume.
        App.app.getSharedPreferences("settings", 0).edit().putBoolean("hide_withdraw", true).commit()
        controller.pause().resume()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_withdraw).visibility)
        assertEquals(View.GONE, activity.supportFragmentManager.fragments.first { it.isVisible }.requireView().findViewById<View>(R.id.iv_withdraw).visibility)
    }

    @Test
    fun feedAdFillsItsContainerOnceWithinThirtySeconds() {
        val activity = openMyTab()
        val container = activity.findViewById<LinearLayout>(R.id.collect_row)
        // Waits until the ad placeholder view has been added to collect_row.
        idleMainUntil(what = "feed ad") { container.childCount == 1 }
        val ad = container.getChildAt(0)
        assertEquals("ad_placeholder", ad.tag)
        // A second refresh on resume must keep the same view and add no second one.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(container.getChildAt(0) === ad)
        assertNull(container.getChildAt(1))
    }
}
