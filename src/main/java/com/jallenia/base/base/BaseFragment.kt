/*
 * Base for page fragments. BindingFragment inflates and binds the layout, then onViewCreated runs
 * the subclass hooks in a fixed order and joins the event bus when isRegisterEvent is true. A
 * main-looper handler passes its messages to handleMessage until the fragment is destroyed.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding

abstract class BaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BindingFragment<DB>() {

    /**
     * Messages sent through getHandler reach handleMessage on the main thread; returning false
     * lets the handler's own dispatch run.
     */
    private val handler = Handler(Looper.getMainLooper()) { handleMessage(it) }

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun loadData() {}

    protected open fun initListener() {}

    protected open fun initListeners() {}

    protected open fun isRegisterEvent(): Boolean = false

    open fun handleMessage(msg: Message): Boolean = false

    fun getHandler(): Handler = handler

    fun getViewBinding(): DB = mDataBinding

    /**
     * Hooks run as views, listeners, data, then load, so listeners exist before any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
        initListeners()
        initData()
        loadData()
        if (isRegisterEvent()) registerEvents()
    }

    /**
     * Queued messages are dropped before the parent leaves the bus and cancels its coroutines.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
