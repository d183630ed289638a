/*
 * A tab whose layout only hosts a child. When its data is initialised, it places a
 * WallpaperFragment created with argument 1 into fl_a through the child fragment manager.
 */
package com.jallenia.walke.ui.fragment

import com.cssg.flashearn.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.tools.wallpaper.WallpaperFragment
import com.jallenia.walke.databinding.FragmentTabWallpaperBinding

class TabWallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentTabWallpaperBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_wallpaper
    }

    override fun initView() {
    }

    override fun initData() {
        // Replace rather than add keeps a single child in fl_a if initData runs again.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_a,
                WallpaperFragment.newInstance(1)
            )
            .commit()
    }

    override fun initListener() {
    }

    companion object {
    }

}
