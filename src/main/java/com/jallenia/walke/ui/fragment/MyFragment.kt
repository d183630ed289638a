/*
 * Shows the user's profile page: login state, avatar, nickname, invite code, points and money from
 * UserInfoManager, a grid of tool shortcuts, and a feed ad. initData binds the views, fills the
 * user info, wires the click handlers and builds the tool grid, in that order, because the later
 * steps read lateinit fields that bindViews sets. Each onResume compares the stored token and ad
 * config value with their current values, rebinds or resets the ad if they changed, requests an ad
 * and refreshes the user info. onStop records the token so a change made in another activity is
 * noticed on return.
 */
package com.jallenia.walke.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.cssg.flashearn.R
import com.jallenia.ad.AdSdk
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.MyFragmentPresenter
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.LoanLibActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.walke.databinding.FragmentMyBinding
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.adapter.MyToolAdapter
import com.jallenia.walke.ui.adapter.MyToolModel
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import java.text.DecimalFormat
import java.util.ArrayList
import unnamed.AdConfig
import unnamed.App
import unnamed.AppHelper
import unnamed.FeedAdListener
import unnamed.LocalStorage
import unnamed.ToastUtil
import unnamed.UserInfoManager
import unnamed.ViewHelper
import unnamed.clickWithDebounce

class MyFragment : BaseFragment<BaseViewModel<*>, FragmentMyBinding>() {
    companion object {
        /**
         * The arguments Bundle is always empty; the fragment reads all its data from
         * UserInfoManager and other shared helpers.
         */
        fun newInstance(): MyFragment {
            return MyFragment().apply {
                arguments = Bundle()
            }
        }
    }

    lateinit var presenter: MyFragmentPresenter
    private lateinit var headImage: com.jallenia.walke.view.weight.CircleImageView
    private lateinit var notLoginLayout: LinearLayout
    private lateinit var loginLayout: LinearLayout
    private lateinit var userNameText: TextView
    private lateinit var inviteCodeText: TextView
    private lateinit var goldText: TextView
    private lateinit var moneyText: TextView
    private lateinit var copyText: TextView
    private lateinit var loginText: TextView
    private lateinit var mainLayout: LinearLayout
    private lateinit var withdrawLayout: View
    private lateinit var settingIcon: ImageView
    /**
     * Set to the collectRow view in bindViews; loadAd does nothing while it is still null.
     */
    var adContainer: LinearLayout? = null
        private set
    /**
     * Gates loadAd: while true, a new request is made only after 30 seconds have passed since
     * lastAdTime.
     */
    private var adShowing = false
    /**
     * Epoch milliseconds of the last ad loaded or retry let through; 0 until then, so the first
     * gate check always passes.
     */
    private var lastAdTime = 0L
    private val adapter by lazy { MyToolAdapter() }
    /**
     * Reused across calls; setupToolList clears it before adding entries, so calling it again
     * never duplicates tools.
     */
    private val toolList = ArrayList<MyToolModel>()
    private var initialized = false
    /**
     * Token as of the last initData, onResume or onStop, used by onResume to detect a login or
     * logout.
     */
    private var cachedUserToken: String = ""
    /**
     * Ad config value recorded at the end of each onResume, compared on the next one.
     */
    private var lastConfigValue: String = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun initListener() {
    }

    /**
     * bindViews must run first, since updateUserInfo and setClickListeners read the lateinit view
     * fields it sets.
     */
    override fun initData() {
        presenter = MyFragmentPresenter()
        bindViews()
        updateUserInfo()
        setClickListeners()
        setupToolList()
        initialized = true
        cachedUserToken = UserInfoManager.getUserToken(requireContext())
    }


    private fun bindViews() {
        headImage = mDataBinding.ivHead
        notLoginLayout = mDataBinding.llNotLogin
        loginLayout = mDataBinding.llLogin
        userNameText = mDataBinding.tvUserName
        inviteCodeText = mDataBinding.tvInviteCode
        copyText = mDataBinding.tvCopy
        loginText = mDataBinding.tvLogin
        settingIcon = mDataBinding.ivSetting

        goldText = mDataBinding.tvBeforeTotalIncome
        moneyText = mDataBinding.tvBeforeJoinNum
        adContainer = mDataBinding.collectRow
        withdrawLayout = mDataBinding.llWithdraw
        mainLayout = mDataBinding.ll
    }

    /**
     * Most entries open an activity; the avatar picks its target from the user's valid flag, and
     * the copy actions write to the clipboard and show a toast.
     */
    private fun setClickListeners() {
        loginText.clickWithDebounce {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }
        mDataBinding.ivText.clickWithDebounce {
            TranslateLibActivity.startActivity(requireContext(), null)
        }
        mDataBinding.ivTemp.clickWithDebounce {
            UnitConvertActivity.startTemperature(requireContext(), R.layout.activity_unit_convert_flashearn)
        }
        mDataBinding.ivExchange.clickWithDebounce {
            CurrencyLibActivity.startActivity(requireContext(), null)
        }
        mDataBinding.ivLength.clickWithDebounce {
            UnitConvertActivity.startLength(requireContext(), R.layout.activity_unit_convert_flashearn)
        }
        mDataBinding.ivTimes.clickWithDebounce {
            UnitConvertActivity.startTime(requireContext(), R.layout.activity_unit_convert_flashearn)

        }
        mDataBinding.tvContact.clickWithDebounce {
            "123456789".let {
                AppHelper.copyToClipboard(requireContext(), it)
                ToastUtil.show("已复制客服QQ到剪贴板")
            }
        }
        mDataBinding.ivWithdraw.clickWithDebounce {
            startActivity(Intent(requireContext(), WithDrawActivity::class.java))
        }
        mDataBinding.tvFeedback.clickWithDebounce {
            startActivity(Intent(requireContext(), FeedBackActivity::class.java))
        }
        settingIcon.clickWithDebounce {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        copyText.clickWithDebounce {
            copyToClipboard(UserInfoManager.getUserInfo(App.app).inviteCode)
            ToastUtil.show("复制成功")
        }
        notLoginLayout.clickWithDebounce {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }

        loginLayout.clickWithDebounce {
            startActivity(Intent(activity, PersonalActivity::class.java))
        }
        withdrawLayout.clickWithDebounce {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }
        // Same split as updateUserInfo: a valid of 0 opens the login chooser, any other value
        // opens the personal page.
        headImage.clickWithDebounce {
            if (UserInfoManager.getUserInfo(App.app).valid == 0) {
                startActivity(Intent(context, ChooseLoginActivity::class.java))
            } else {
                startActivity(Intent(context, PersonalActivity::class.java))
            }

        }
    }

    /**
     * A valid of 0 shows the default head and the not-logged-in layout; otherwise the avatar comes
     * from headimgurl when it is not empty, and the nickname and invite code fill in, with null
     * shown as empty text. Points and money are filled in both cases.
     */
    private fun updateUserInfo() {
        var valid = UserInfoManager.getUserInfo(App.app).valid
        if (valid == 0) {
            headImage.setImageResource(R.drawable.icon_my_default_head)
            loginLayout.visibility = View.GONE
            notLoginLayout.visibility = View.VISIBLE
        } else {
            if (TextUtils.isEmpty(UserInfoManager.getUserInfo(App.app).headimgurl)) {
                headImage.setImageResource(R.drawable.icon_my_default_head)
            } else {
                // Glide needs a context; the isDetached check skips the load once the fragment is
                // detached.
                if (!isDetached) {
                    Glide.with(requireContext())
                        .load(UserInfoManager.getUserInfo(App.app).headimgurl).into(headImage)
                }
            }
            loginLayout.visibility = View.VISIBLE
            notLoginLayout.visibility = View.GONE
            userNameText.text = UserInfoManager.getUserInfo(App.app).nickname ?: ""
            inviteCodeText.text =
                "邀请码：" + (UserInfoManager.getUserInfo(App.app).inviteCode ?: "")

        }
        // Groups thousands with no decimals, so 1234567 points show as "1,234,567".
        var df = DecimalFormat("#,###")
        goldText.text =
            df.format(UserInfoManager.getUserInfo(App.app).point)
        moneyText.text =
            UserInfoManager.getUserInfo(App.app).money.toString()
        val switchPushStatus =
            LocalStorage.get("switchPushStatus", false)
        // Nothing in this class sets these four views back to visible, so once hidden they stay
        // hidden for the life of this view.
        if (AppHelper.shouldHideWithdraw(requireContext())) {
            mDataBinding.bannerView.visibility = View.GONE
            mDataBinding.dividerView.visibility = View.GONE
            mDataBinding.llWithdraw.visibility = View.GONE
            mDataBinding.ivWithdraw.visibility = View.GONE
        }
    }



    /**
     * Resetting here lets the next view's first onResume request an ad at once instead of waiting
     * out the 30 second gate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adShowing = false // 页面销毁时清理状态
    }

    /**
     * Example: tapping log in opens another activity, onStop stores the old token, and on return
     * the new token differs, so the views are rebound and the listeners set again. updateUserInfo
     * runs on every resume anyway, so points and money stay current.
     */
    override fun onResume() {
        super.onResume()
        val currentToken = UserInfoManager.getUserToken(requireContext())
        if (currentToken != cachedUserToken) { // Token 变化时更新 UI
            bindViews()
            updateUserInfo()
            setClickListeners()
        }
        cachedUserToken = UserInfoManager.getUserToken(requireContext())
        if (lastConfigValue != AdConfig.getConfigValue()) { // 配置变化时重置广告状态
            adShowing = false
            AdSdk.clear()
        }
        // The ad is requested before the user info refresh; the config value is stored last so the
        // next resume compares against this one.
        loadAd()
        updateUserInfo()
        lastConfigValue = AdConfig.getConfigValue()
    }

    override fun onStop() {
        super.onStop()
        cachedUserToken = UserInfoManager.getUserToken(requireContext())
    }



    /**
     * Trace: the first call passes the gate because lastAdTime is 0, sets adShowing and requests.
     * If that fails, the retry finds adShowing true but over 30 seconds since 0, stamps lastAdTime
     * and requests again. A second failure's retry returns at the gate, leaving the container as
     * it was until a later resume.
     */
    private fun loadAd() {
        if (adShowing && System.currentTimeMillis() - lastAdTime < 30_000) {
            return // 广告展示中且未超时，直接返回
        }
        if (adShowing) {
            lastAdTime = System.currentTimeMillis() // 更新时间戳
        }
        // The cast assumes the host activity is MainActivity, which loads the ad into adContainer.
        if (!isAdded ||  adContainer == null) return
        adShowing = true // 标记开始展示
        (activity as MainActivity).loadFeedAd(adContainer, "", false, object : FeedAdListener {
            // Stamps the time so resumes within the next 30 seconds keep this ad instead of
            // requesting another.
            override fun onAdLoaded(adView: View) {
                lastAdTime = System.currentTimeMillis() // 更新时间戳
                adContainer?.removeAllViews()
                // The ad view is detached from any previous parent, because a view that already
                // has a parent cannot be added to another.
                ViewHelper.removeFromParent(adView)
                adContainer?.addView(adView)
                adContainer?.let { ViewHelper.showContainer(it) }
            }

            // Calls loadAd again, which goes through the same 30 second gate, so a retry is made
            // only if the last stamp is at least 30 seconds old.
            override fun onAdLoadedFail() {
                loadAd()

            }
        })
    }



    /**
     * Refills toolList with the five entries; initData calls it each time the view is created.
     */
    fun setupToolList() {
        // 构建工具实体列表，包含工具名称、图标和唯一标识 type
        toolList.clear()
        // The type values 0 to 4 are what the click handler below switches on; the titles and
        // icons are only displayed.
        toolList.add(
            MyToolModel(
                drawableId = R.drawable.icon_my_loan,
                title =  "房贷计算",
                type = 0
            )
        )
        toolList.add(
            MyToolModel(
                drawableId = R.drawable.icon_my_currency,
                title =  "汇率换算",
                type = 1
            )
        )
        toolList.add(
            MyToolModel(
                drawableId = R.drawable.icon_my_fankui,
                title  =  "用户反馈",
                type = 2
            )
        )
        toolList.add(
            MyToolModel(
                drawableId = R.drawable.icon_kefu,
                title =  "联系客服",
                type = 3
            )
        )
        toolList.add(
            MyToolModel(
                drawableId = R.drawable.icon_setting_my,
                title = "设置",
                type = 4
            )
        )

        adapter.setList(toolList)
        // Four columns, so the five tools lay out as four in the first row and one in the second.
        mDataBinding.menuList.layoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding.menuList.adapter = adapter
        // Dispatches on the model's type rather than its position, so reordering the list does not
        // change what each tool does; a type outside 0 to 4 does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.getItem(position)
            when (model.type) {
                0 -> { // 房贷计算
                    LoanLibActivity.startActivity(requireContext(), R.layout.activity_loan)
                }
                1 -> { // 汇率换算
                    CurrencyLibActivity.startActivity(requireContext(),R.layout.activity_currency)
                }
                2 -> { // 用户反馈
                    startActivity(Intent(activity, FeedBackActivity::class.java))
                }
                3 -> { // 联系客服
                    copyToClipboard("987654321")
                    ToastUtil.show("客服QQ：987654321 复制成功")
                }
                4 -> { // 设置
                    startActivity(Intent(activity, SettingActivity::class.java))
                }
            }
        }
    }

    /**
     * Returns false only when an exception is thrown, for example from requireContext when the
     * fragment is not attached.
     */
    private fun copyToClipboard(text: String): Boolean {
        return try {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Label", text)
            // A null clipboard service skips the copy, and the method still returns true.
            clipboard?.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }

}
