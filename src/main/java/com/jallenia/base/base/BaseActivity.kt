package com.jallenia.base.base

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.ToastUtil
import unnamed.UserInfoManager

abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    private lateinit var binding: DB

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initDataObserver()

    fun getBinding(): DB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(getLayoutId(), null)
        binding = bindLayout(this, root)
        setContentView(root)
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /** Shows this text in a toast, from any thread. */
    fun String?.showToast() = runOnUiThread { ToastUtil.show(this) }

    /** Sizes [statusBarView] to the status bar drawn over the screen's top. */
    fun initStatusBar(statusBarView: View) {
        ImmersionBar.with(this).statusBarView(statusBarView).init()
    }

    /** Runs [block] for a signed-in user; anyone else is asked to sign in first. */
    fun checkLogin(toLogin: Boolean, block: () -> Unit) {
        if (UserInfoManager.getUserInfo(this).valid == 1) block() else ToastUtil.show("请先登录")
    }

    /** Runs [block] when the device is online. */
    fun checkNetwork(block: () -> Unit) {
        val network = getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        if (network?.isConnected == true) block() else ToastUtil.show("当前网络不可用，请检查网络")
    }
}
