/*
 * Click handler for one level view: it asks the presenter for the double dialog only when its
 * fixed level equals the fragment's currentLevel; any other level does nothing.
 */
package com.jallenia.walke.ui.fragment

import android.view.View
import com.jallenia.base.presenter.MainFragmentPresenter

class LevelClickAction(private val level : Int , private val mainFragment: MainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val levelInfo = "点击关卡：" + level + " 当前关卡：" + mainFragment.currentLevel
        if (level == mainFragment.currentLevel){
            mainFragment.presenter.showDoubleDialog(mainFragment.activity)
        }
    }

}
