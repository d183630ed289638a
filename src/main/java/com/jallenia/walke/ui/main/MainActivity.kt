package com.jallenia.walke.ui.main

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityMainBinding
import com.jallenia.walke.ui.fragment.BMI004Fragment
import com.jallenia.walke.ui.fragment.TabWallpaperFragment

/** The start: hosts the tab pages behind a bottom bar; a page is created the first time its tab is chosen. */
class MainActivity : BaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "BMI" to { BMI004Fragment() },
        "壁纸" to { TabWallpaperFragment() },
    )
    private val pages = arrayOfNulls<Fragment>(tabs.size)

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        tabs.forEachIndexed { index, (title, _) ->
            val tab = TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                setTextColor(getColorStateList(R.color.tab_text))
                setOnClickListener { selectTab(index) }
            }
            getBinding().llTabBar.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(0)
    }

    override fun initDataObserver() {}

    private fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pages.filterNotNull().forEach { transaction.hide(it) }
        val page = pages[index] ?: tabs[index].second().also {
            pages[index] = it
            transaction.add(R.id.fl_main, it)
        }
        transaction.show(page).commitNow()
        getBinding().llTabBar.children.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }
}
