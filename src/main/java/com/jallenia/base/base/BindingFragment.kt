package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * The root of both page bases: the page's layout with the binding its type argument names; when
 * destroyed it leaves the event bus and cancels its work.
 */
abstract class BindingFragment<DB : ViewDataBinding> : Fragment(), CoroutineScope by MainScope() {

    lateinit var mDataBinding: DB

    protected abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        mDataBinding = bindLayout(this, root)
        return root
    }

    protected fun registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        cancel()
        super.onDestroy()
    }
}
