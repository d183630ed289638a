package com.jallenia.walke

import android.widget.EditText
import com.cssg.flashearn.R
import com.jallenia.tools.wallpaper.WallpaperFragment
import com.jallenia.walke.ui.fragment.BMI004Fragment
import com.jallenia.walke.ui.fragment.TabWallpaperFragment
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startShowsBottomBarAndEachTab() {
        val activity = start()
        assertTrue(activity.findViewById<android.view.View>(R.id.ll_tab_bar).isShown)
        activity.selectTab("BMI")
        assertTrue(activity.supportFragmentManager.fragments.any { it is BMI004Fragment && it.isVisible })
        activity.selectTab("壁纸")
        assertTrue(activity.supportFragmentManager.fragments.any { it is TabWallpaperFragment && it.isVisible })
        // The BMI fragment must be hidden, not left visible under the wallpaper tab.
        assertTrue(activity.supportFragmentManager.fragments.none { it is BMI004Fragment && it.isVisible })
    }

    @Test
    fun bmiCalculatesAndRefusesEmptyFields() {
        val activity = start()
        activity.selectTab("BMI")
        val height = activity.findViewById<EditText>(R.id.et_height)
        val weight = activity.findViewById<EditText>(R.id.et_weight)
        val button = activity.findViewById<android.view.View>(R.id.btn_calculate)
        weight.setText("65")
        button.performClick()
        assertEquals("请输入身高！", ShadowToast.getTextOfLatestToast())
        // A refused input leaves the result empty instead of showing a partial value.
        assertEquals("", activity.window.decorView.text(R.id.tv_result))
        height.setText("170")
        weight.setText("")
        button.performClick()
        assertEquals("请输入体重！", ShadowToast.getTextOfLatestToast())
        // A lone dot is treated like an empty weight: it gets the same toast, and the result stays
        // empty.
        weight.setText(".")
        button.performClick()
        assertEquals("请输入体重！", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.window.decorView.text(R.id.tv_result))
        weight.setText("65")
        button.performClick()
        // 65 kg at 170 cm gives 65 / 2.89 ≈ 22.49, shown as 22.5.
        assertEquals("22.5", activity.window.decorView.text(R.id.tv_result))
    }

    @Test
    fun wallpaperTabHoldsTheWallpaperPage() {
        val activity = start()
        activity.selectTab("壁纸")
        val tab = activity.supportFragmentManager.fragments.first { it is TabWallpaperFragment }
        // The wallpaper page lives in the tab's child fragment manager, not in the activity's.
        val page = tab.childFragmentManager.findFragmentById(R.id.fl_a)
        assertTrue(page is WallpaperFragment && page.isAdded)
    }
}
