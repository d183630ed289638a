/*
 * Hosts the tab pages in fl_main behind a bottom bar built in code, with one equal-width TextView
 * per entry of tabs. A page's factory runs only on the first selectTab for its index; later
 * selections show the same fragment again. Every other created page is hidden and capped at
 * STARTED. The ad methods the pages call all go to AdSdk: showBannerAd and showAd are forms of
 * loadFeedAd, and showSpinAd is a form of showInterstitialAd.
 */
package com.jallenia.walke.ui.main

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.cssg.flashearn.R
import com.jallenia.ad.AdSdk
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityMainBinding
import com.jallenia.walke.ui.fragment.BMI004Fragment
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.fragment.TabWallpaperFragment
import unnamed.AppConfig
import unnamed.DataRefreshManager
import unnamed.FeedAdListener
import unnamed.StepHomeFragment

/** The start: hosts the tab pages behind a bottom bar; a page is created the first time its tab is chosen. */
open class MainActivity : BaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    /**
     * The list order sets both the bar order and the indices used by pages. Titles are also lookup
     * keys for showPhoneLottery and switchToSportTab. If a title is renamed, indexOfFirst yields
     * -1 and selectTab throws.
     */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "首页" to { StepHomeFragment.newInstance() },
        "运动" to { EarnFragment.newInstance() },
        "抽奖" to { LuckFragment.newInstance() },
        "BMI" to { BMI004Fragment() },
        "壁纸" to { TabWallpaperFragment() },
        "我的" to { MyFragment.newInstance() },
    )
    /**
     * Each slot stays null until its tab is first selected, and uses the same index as tabs.
     */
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
            // A width of 0 with weight 1 splits the bar evenly among the tabs.
            getBinding().llTabBar.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(0)
        DataRefreshManager.refresh()
    }

    override fun initDataObserver() {}

    /** Shows a feed ad in [container]: the listener hears the ad view, or that none came. */
    fun loadFeedAd(
        container: ViewGroup?, tag: String = "", isPreload: Boolean = false, listener: FeedAdListener? = null,
        isRefresh: Boolean = false, showClose: Boolean = false,
    ) {
        if (container == null) return
        // With ads off, the listener still hears the failure. It is posted to the container's
        // queue, so it arrives after this call returns.
        if (!AppConfig.isAdEnabled()) {
            container.post { listener?.onAdLoadedFail() }
            return
        }
        AdSdk.loadFeed(this) { view ->
            listener?.onAdLoaded(view)
            listener?.onAdViewReady(view)
        }
    }

    fun showBannerAd(container: ViewGroup?, tag: String, isPreload: Boolean, listener: FeedAdListener?) =
        loadFeedAd(container, tag, isPreload, listener)

    fun showAd(container: ViewGroup?, tag: String, isPreload: Boolean, callback: FeedAdListener?) =
        loadFeedAd(container, tag, isPreload, callback)

    fun showRewardVideoAd(onReward: () -> Unit) = AdSdk.showRewardVideo(onReward)

    fun showInterstitialAd(isPreload: Boolean, onDismissed: () -> Unit, onRewarded: () -> Unit) =
        AdSdk.showInterstitial(onDismissed, onRewarded)

    fun showSpinAd(isPreload: Boolean, onDismissed: () -> Unit, onRewarded: () -> Unit) =
        showInterstitialAd(isPreload, onDismissed, onRewarded)

    fun showPhoneLottery() = selectTab(tabs.indexOfFirst { it.first == "抽奖" })

    fun switchToSportTab() = selectTab(tabs.indexOfFirst { it.first == "运动" })

    private fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Capping hidden pages at STARTED pauses them, so only the page being shown is resumed.
        pages.filterNotNull().forEach { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        // For example, the first tap on tab 2 runs its factory and adds the fragment; a second tap
        // finds pages[2] and only shows it.
        val page = pages[index] ?: tabs[index].second().also {
            pages[index] = it
            transaction.add(R.id.fl_main, it)
        }
        transaction.show(page).setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow()
        // The children are in the same order as tabs, so only the chosen index gets the selected
        // state used by the tab_text color list.
        getBinding().llTabBar.children.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }
}
