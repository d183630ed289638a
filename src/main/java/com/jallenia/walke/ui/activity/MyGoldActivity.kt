/*
 * Shows a sign-in streak screen built from an EarnGoldBean loaded through EarnFragmentPresenter:
 * six day cards, a streak count and the last-day reward. initView creates the presenter, asks it
 * to load the bean when none is held, and collects the six day views; the presenter then calls
 * onEarnGoldLoaded, which stores the bean, runs an automatic double sign when the launching intent
 * asks for it, and redraws. Each successful double sign sets doubleSigned to 1, posts an
 * UpdateUserInformationEvent, stores 0 under "signInfo" in LocalStorage and redraws.
 * refreshSignViews reads both earnGoldBean and signViews, so it relies on both being filled.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.walke.databinding.ActivityMyGoldBinding
import org.greenrobot.eventbus.EventBus
import unnamed.App
import unnamed.EarnGoldView
import unnamed.GoldCalculator
import unnamed.LocalStorage
import unnamed.UserInfoManager
import unnamed.clickWithDebounce

class MyGoldActivity : BaseActivity<BaseViewModel<*>, ActivityMyGoldBinding>(), EarnGoldView {
    private var earnGoldBean: EarnGoldBean? = null
    private lateinit var presenter: EarnFragmentPresenter
    private val signViews = ArrayList<View>()
    /**
     * Card i takes pointsList[i] as its base reward; the last entry feeds tvLastDayGold.
     */
    private val pointsList = arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

    private fun onSignClick(view: View?) {
        // Acts only while today is not double signed; once the callback sets doubleSigned to 1,
        // later clicks do nothing.
        if (earnGoldBean!!.doubleSigned == 0) {
            presenter.doubleSign(this, earnGoldBean!!.doubleSignedSecret, {
                earnGoldBean!!.doubleSigned = 1
                EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
                LocalStorage.put(
                    "signInfo",
                    0L
                )
                refreshSignViews()
            })
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSignViews() {
        var continuityDays = earnGoldBean!!.continuityDays
        // The streak text shows at least one day, so a continuityDays of 0 is shown as 1.
        if (continuityDays == 0) {
            continuityDays = 1
        }
        getBinding().tvContinuityDays.text =
            Html.fromHtml("已连续签到<font color='#FF1E00'>$continuityDays</font>天")
        // Today's card index: a streak of 3 gives index 2 (the third card), and a streak of 0
        // gives -1, which the next line clamps to 0.
        var currentIndex = earnGoldBean!!.continuityDays - 1
        currentIndex = if (currentIndex < 0) 0 else currentIndex
        if ((earnGoldBean?.continuityDays?:0) >= 6) {
            getBinding().tvSignStatus.text = "已签到"
        }
        for (i in signViews.indices) {
            val item = signViews[i]
            val iconImage = item.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val ivSignMark = item.findViewById<ImageView>(R.id.iv_double_sign)
            val tvGoldNum = item.findViewById<TextView>(R.id.tv_seize_gold_num)
            val tvSignDes = item.findViewById<TextView>(R.id.tv_seize_gold_des)
            val ivAd = item.findViewById<ImageView>(R.id.iv_ad)
            // Each card's amount comes from GoldCalculator, using the user's point and
            // startDoublePoint together with that card's base value.
            tvGoldNum.text = GoldCalculator.calculateGold(
                UserInfoManager.getUserInfo(App.app).point,
                UserInfoManager.getUserInfo(App.app).startDoublePoint, pointsList[i]
            ) + "金币"

            // **** 已经签到部分 ****
            if (i < currentIndex) {
                // Cards before today are drawn grey as already signed.
                iconImage.setImageResource(R.drawable.icon_storm_gold_gray_my_gold)
                tvSignDes.text = "已签到"
                tvSignDes.setTextColor(Color.parseColor("#999999"))
                tvGoldNum.setTextColor(Color.parseColor("#999999"))
                ivAd.visibility = View.GONE
            } else if (i == currentIndex) {  // 今天
                // Today's card shows the double-sign mark and the ad icon only until the double
                // sign succeeds.
                if (earnGoldBean!!.doubleSigned == 0) {
                    iconImage.setImageResource(R.drawable.icon_storm_gold_light1_my_gold)
                    ivSignMark.visibility = View.VISIBLE
                    tvSignDes.text = "待签到"
                    ivAd.visibility = View.VISIBLE
                    tvSignDes.setTextColor(Color.parseColor("#FF8B00"))
                    tvGoldNum.setTextColor(Color.parseColor("#333333"))
                } else {
                    ivSignMark.visibility = View.GONE
                    ivAd.visibility = View.GONE
                    iconImage.setImageResource(R.drawable.icon_storm_gold_gray_my_gold)
                    tvSignDes.text = "已签到"
                    tvSignDes.setTextColor(Color.parseColor("#999999"))
                    tvGoldNum.setTextColor(Color.parseColor("#999999"))
                }
            } else {
                ivAd.visibility = View.GONE
                iconImage.setImageResource(R.drawable.icon_storm_gold_light1_my_gold)
                // Later cards show their day number, so i = 3 shows "04".
                tvSignDes.text = "0" + (i + 1)
                tvSignDes.setTextColor(Color.parseColor("#999999"))
                tvGoldNum.setTextColor(Color.parseColor("#333333"))
            }
        }

        // A streak longer than the card count, such as 8 (index 7), is clamped to the last card
        // (index 5) so the lookup below stays in range.
        if (currentIndex >= signViews.size) {
            currentIndex = signViews.size - 1
        }
        currentIndex = if (currentIndex < 0) 0 else currentIndex
        // Setting the listener on every redraw replaces the previous one rather than adding
        // another.
        getBinding().btnSign.setOnClickListener { view: View -> onSignClick(view) }
        getBinding().tvLastDayGold.text = GoldCalculator.calculateGold(
            UserInfoManager.getUserInfo(App.app).point,
            UserInfoManager.getUserInfo(App.app).startDoublePoint,
            pointsList[pointsList.size - 1]
        ) + "金币"
        // Only today's card gets the debounced tap, and it runs the same double-sign steps as the
        // sign button.
        val todaySignView = signViews[currentIndex]
        todaySignView.clickWithDebounce {
            if (earnGoldBean!!.doubleSigned == 0) {
                presenter.doubleSign(this, earnGoldBean!!.doubleSignedSecret, {
                    earnGoldBean!!.doubleSigned = 1
                    EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
                    LocalStorage.put("signInfo",0L)
                    refreshSignViews()
                })
            }
        }
    }

    override fun onEarnGoldLoaded(bean: EarnGoldBean?) {
        earnGoldBean = bean
        // With "autoSign" set, autoDoubleSign is started here. The redraw below runs at once
        // either way, and the success callback redraws again.
        if (intent.getBooleanExtra("autoSign", false)) {
            presenter.autoDoubleSign(this,  bean!!.doubleSignedSecret, {
                bean.doubleSigned = 1
                EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
                LocalStorage.put("signInfo",0L)
                refreshSignViews()}, false)
        }
        refreshSignViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_gold
    }

    override fun initDataObserver() {}

    override fun initView() {
        presenter = EarnFragmentPresenter(this)
        // The bean is requested only when none is held yet.
        if (earnGoldBean == null) {
            presenter.loadEarnGold()
        }
        getBinding().ivBack.setOnClickListener { view: View -> onBackClick(view) }
        signViews.add(getBinding().signDay1)
        signViews.add(getBinding().signDay2)
        signViews.add(getBinding().signDay3)
        signViews.add(getBinding().signDay4)
        signViews.add(getBinding().signDay5)
        signViews.add(getBinding().signDay6)
        initStatusBar(getBinding().statusBarView)
    }
}
