/*
 * Shows the user's profile page: login state, avatar, nickname, invite code, points and money, a
 * grid of tool shortcuts and a feed ad slot. initView binds views in initViews, fills them in
 * updateUserInfo, then attaches handlers in initListener and builds the grid; initViews must come
 * first because the other steps read the lateinit fields it sets. Each onResume compares the
 * stored user token with lastUserId and lastSessionKey to decide whether to rebind the page and
 * whether to call AdSdk.clear before loadAd runs. Ad requests are throttled by the adShowing flag
 * and lastAdTime; onDestroyView and a token change reset the flag.
 */
package unnamed

import android.annotation.SuppressLint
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.cssg.flashearn.R
import com.jallenia.ad.AdSdk
import com.jallenia.lib.activity.CurrencyActivity
import com.jallenia.lib.activity.LoanActivity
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

/**
 * 我的
 * */
class MineFragment : BaseFragment<BaseViewModel<*>, FragmentMyBinding>() {
    /**
     * Created fresh in initView, so it is replaced whenever the view is rebuilt.
     */
    lateinit var viewModel: MineViewModel
    private lateinit var ivHead: CircleImageView

    private lateinit var tvLogin: TextView

    private lateinit var llNotLogin: LinearLayout

    private lateinit var llLogin: LinearLayout

    private lateinit var tvInviteCode: TextView

    private lateinit var tvGold: TextView

    private lateinit var tvMoney: TextView

    private lateinit var ivSetting: ImageView

    private lateinit var tvCopy: TextView

    private lateinit var mainLayout: LinearLayout

    /**
     * Filled by initViews; loadAd returns early while it is still null.
     */
    var adContainer: LinearLayout? = null
        private set
    /**
     * True from the moment a request is sent; together with lastAdTime it blocks a new request for
     * 30000 ms.
     */
    private var adShowing = false
    private var lastAdTime = 0L
    private var isViewInitialized = false
    /**
     * AdapterInitializer builds the adapter on first access, which is the setList call in
     * initToolList.
     */
    private val toolAdapter: MyToolAdapter by lazy(AdapterInitializer)

    /**
     * 用户名
     */
    private lateinit var tvUserName: TextView

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads no arguments.
         */
        fun newInstance(): MineFragment {
            return MineFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Only copies binding views into fields. It runs from initView and again from onResume when
     * the token changes, and it must run before updateUserInfo or initListener touch these fields.
     */
    private fun initViews() {
        //找到id
        tvLogin = mDataBinding.tvLogin
        ivSetting = mDataBinding.ivSetting
        ivHead = mDataBinding.ivHead
        llNotLogin = mDataBinding.llNotLogin
        llLogin = mDataBinding.llLogin
        tvUserName = mDataBinding.tvUserName
        tvInviteCode = mDataBinding.tvInviteCode
        tvCopy = mDataBinding.tvCopy

        tvGold = mDataBinding.tvBeforeTotalIncome
        tvMoney = mDataBinding.tvBeforeJoinNum

        //广告容器
        adContainer = mDataBinding.adContainer
        llWithdraw = mDataBinding.llWithdraw

        mainLayout = mDataBinding.ll

    }

    private fun initListener() {
        tvLogin.clickWithDebounce {
            val intent = Intent(activity, ChooseLoginActivity::class.java)
            startActivity(intent)
        }

        mDataBinding.ivLength.clickWithDebounce {
            UnitConvertActivity.startActivity(requireContext(), "长度转换", R.layout.activity_unit_convert_flashearn);
        }
        mDataBinding.ivTimes.clickWithDebounce {
            UnitConvertActivity.startActivity(requireContext(), "时间转换", R.layout.activity_unit_convert_flashearn);
        }

        // This handler copies through AppHelper, while the tool grid's contact item uses this
        // fragment's copyToClipboard.
        mDataBinding.tvContact.clickWithDebounce {
            val QQ_NUMBER = "1000000001"
            AppHelper.copyToClipboard(requireContext(), QQ_NUMBER)
            ToastUtil.show("已复制客服QQ到剪贴板");
        }
        mDataBinding.ivWithdraw.clickWithDebounce {
            startActivity(Intent(requireContext(), WithDrawActivity::class.java))
        }
        mDataBinding.tvFeedback.clickWithDebounce {
            startActivity(Intent(requireContext(), FeedBackActivity::class.java))
        }
        ivSetting.clickWithDebounce {
            val intent = Intent(activity, SettingActivity::class.java)
            startActivity(intent)
        }
        // Copies whatever invite code is stored, without checking the login state first.
        tvCopy.clickWithDebounce {
            val userInfo = UserInfoManager.getUserInfo(App.app)
            copyToClipboard(userInfo.inviteCode);
            ToastUtil.show("复制成功");
        }

        llNotLogin.clickWithDebounce {
            val intent = Intent(activity, ChooseLoginActivity::class.java)
            startActivity(intent)
        }

        llLogin.clickWithDebounce {
            val intent = Intent(activity, PersonalActivity::class.java)
            startActivity(intent)
        }
        llWithdraw.clickWithDebounce {
            val intent = Intent(activity, WithDrawActivity::class.java)
            startActivity(intent)
        }

        // Uses the same valid == 0 test as updateUserInfo, so the avatar opens the login chooser
        // exactly when the not-logged-in row is showing.
        ivHead.clickWithDebounce {
            val userInfo = UserInfoManager.getUserInfo(App.app)
            if (userInfo.valid == 0) {
                val intent = Intent(context, ChooseLoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, PersonalActivity::class.java)
                startActivity(intent)
            }
        }

    }


    @SuppressLint("SetTextI18n")
    private fun updateUserInfo() {
        val isAdFree = AppHelper.hasAdFree(requireContext())
        // 免广告模式下隐藏以下控件, and show them again once it is off.
        mDataBinding.adBanner.isVisible = !isAdFree
        mDataBinding.hiddenWhenAdFree.isVisible = !isAdFree
        mDataBinding.llWithdraw.isVisible = !isAdFree
        mDataBinding.ivWithdraw.isVisible = !isAdFree
        // A valid of 0 is treated as logged out: default avatar and the login prompt row.
        if (UserInfoManager.getUserInfo(App.app).valid == 0) {
            ivHead.setImageResource(R.drawable.icon_my_default_head)
            llLogin.isVisible = false
            llNotLogin.isVisible = true
        } else {
            if (TextUtils.isEmpty(UserInfoManager.getUserInfo(App.app).headimgurl)) {
                ivHead.setImageResource(R.drawable.icon_my_default_head)
            } else {
                // Skips the Glide load once the fragment is detached, since requireContext would
                // then throw.
                if (!isDetached) {
                    Glide.with(requireContext())
                        .load(UserInfoManager.getUserInfo(App.app).headimgurl)
                        .into(ivHead)
                }
            }

            llLogin.isVisible = true
            llNotLogin.isVisible = false
            // A null nickname or invite code shows as empty text instead of "null".
            tvUserName.text = UserInfoManager.getUserInfo(App.app).nickname ?: ""
            tvInviteCode.text = "邀请码：" + (UserInfoManager.getUserInfo(App.app).inviteCode ?: "")
        }

        // Groups digits in threes, so a point value of 1234567 shows as 1,234,567 in a locale
        // whose grouping separator is a comma; money is shown unformatted.
        val format = DecimalFormat("#,###")
        tvGold.text = format.format(UserInfoManager.getUserInfo(App.app).point)
        tvMoney.text = (UserInfoManager.getUserInfo(App.app).money).toString()

        //获取推送开关状态
        val switchPushStatus = LocalStorage.get("switchPushStatus", false)
    }


    /**
     * Returns false only when an exception is thrown; a null ClipboardManager still returns true
     * without copying.
     */
    private fun copyToClipboard(text: String): Boolean {
        return try {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Label", text)
            clipboard?.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }

    private var list: MutableList<MyToolModel> = mutableListOf()

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private lateinit var llWithdraw: View


    /**
     * Records the token at the end so the first onResume rebuilds only if the token changed after
     * initView.
     */
    override fun initView() {
        viewModel = MineViewModel()
        //拿控件
        initViews()
        //刷新数据
        updateUserInfo()
        //监听
        initListener()
        initToolList()
        isViewInitialized = true
        lastUserId = UserInfoManager.getUserToken(requireContext())
    }

    fun initToolList() {
        // The type values 0 to 4 must match the branches of the click handler below. Each call,
        // from initView, refills list.
        list.clear()
        list.add(MyToolModel(R.drawable.icon_my_loan, "房贷计算", 0))
        list.add(MyToolModel(R.drawable.icon_my_currency, "汇率换算", 1))
        list.add(MyToolModel(R.drawable.icon_my_fankui, "用户反馈", 2))
        list.add(MyToolModel(R.drawable.icon_kefu, "联系客服", 3))
        list.add(MyToolModel(R.drawable.icon_setting_my, "设置", 4))
        toolAdapter.setList(list)
        val rv = mDataBinding.rvTool
        // Four columns, so the five tools fill one full row plus one item on a second row.
        rv.layoutManager = GridLayoutManager(requireContext(), 4)
        rv.adapter = toolAdapter
        toolAdapter.setOnItemClickListener { _, _, position ->
            when (toolAdapter.getItem(position).type) {
                0 -> {
                    startActivity(Intent(requireActivity(), LoanActivity::class.java))
                }

                1 -> {
                    startActivity(Intent(requireActivity(), CurrencyActivity::class.java))
                }

                2 -> {
                    //反馈页面
                    startActivity(Intent(activity, FeedBackActivity::class.java))
                }

                // Copies a fixed number through this fragment's copyToClipboard and shows it in
                // the toast.
                3 -> {
                    val QQ_NUMBER = "1000000002"
                    copyToClipboard(QQ_NUMBER);
                    ToastUtil.show("客服QQ：" + QQ_NUMBER + " 复制成功");
                }

                4 -> {
                    startActivity(Intent(activity, SettingActivity::class.java))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my

    override fun initDataObserver() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag so the next view's first loadAd is not throttled by a request from the
        // destroyed view.
        adShowing = false
    }

    // 记录上次状态用于判断是否重建
    private var lastUserId = ""
    /**
     * Token seen at the end of the last onResume; a difference triggers AdSdk.clear.
     */
    private var lastSessionKey = ""

    override fun onResume() {
        super.onResume()

        // 检查是否需要重建界面
        val currentUserId = UserInfoManager.getUserToken(requireContext())
        // A token change means another user or a logout: views are rebound and listeners attached
        // again before the updates below.
        if (currentUserId != lastUserId) {
            // 用户变化，重新初始化界面
            initViews()
            updateUserInfo()
            initListener()
        }
        lastUserId = UserInfoManager.getUserToken(requireContext())

        // 检查会话，广告缓存
        if (lastSessionKey != UserInfoManager.getUserToken(App.app)) {
            // Dropping the flag lets the loadAd call below send a request at once.
            adShowing = false
            AdSdk.clear()
        }

        // updateUserInfo runs on every resume even without a token change, so point and money
        // values edited on other screens appear on return.
        loadAd()
        updateUserInfo()
        lastSessionKey = UserInfoManager.getUserToken(App.app)
    }

    override fun onStop() {
        super.onStop()
        // Taking the token at stop time means a login done on another screen shows up as a change
        // in the next onResume.
        lastUserId = UserInfoManager.getUserToken(requireContext())
    }


    /**
     * Sends at most one ad request per 30000 ms window while adShowing is set. Trace: the first
     * call sends with adShowing false; a failure calls loadAd again, and since lastAdTime is still
     * older than 30 s it stamps lastAdTime and retries once; a second failure falls inside the
     * window and stops.
     */
    private fun loadAd() {
        if (!AdConfig.isEnabled()) return

        // Inside the window the call is dropped; outside it the time is stamped before the new
        // request.
        if (adShowing && System.currentTimeMillis() - lastAdTime < 30000) return
        if (adShowing) {
            lastAdTime = System.currentTimeMillis()
        }

        val container = adContainer ?: return
        // Without this check the activity cast below would run on a detached fragment.
        if (!isAdded) return

        // Set before the request so overlapping calls are throttled; the host activity must be
        // MainActivity or the cast throws.
        adShowing = true
        (activity as MainActivity).showAd(
            container = container,
            tag = "",
            isPreload = false,
            callback = object : FeedAdListener {
                override fun onAdLoaded(adView: View) {
                    lastAdTime = System.currentTimeMillis()
                    // Clears any earlier ad, and the view is detached from a previous parent
                    // before addView, which throws if the child still has one.
                    adContainer?.removeAllViews()
                    ViewHelper.removeFromParent(adView)
                    adContainer?.addView(adView)
                    adContainer?.let { ViewHelper.showContainer(it) }
                }

                override fun onAdLoadedFail() {
                    // Retries through loadAd, so the 30000 ms window above decides whether the
                    // retry is sent.
                    loadAd()
                }
            }
        )
    }


    /**
     * A named function object passed to lazy that creates one adapter per fragment instance.
     */
    private object AdapterInitializer : Function0<MyToolAdapter> {
        override fun invoke(): MyToolAdapter {
            return MyToolAdapter()
        }
    }
}
