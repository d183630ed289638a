package com.jallenia.walke.ui.activity

import com.cssg.flashearn.R
import com.jallenia.walke.ui.fragment.RaceFragment
import com.jallenia.walke.ui.main.MainActivity

/** The race page: shows RaceFragment, which asks its host for MainActivity's feed ad. */
class RaceActivity : MainActivity() {
    override fun getLayoutId() = R.layout.activity_race

    override fun initView() {
        supportFragmentManager.beginTransaction().add(R.id.fl_race, RaceFragment()).commitNow()
    }
}
