package com.jallenia.base.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding

/** A tab page that loads its data the first time it is resumed. */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseFragment<VM, DB>() {

    private var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            initData()
        }
    }
}
