package com.jallenia.walke.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cssg.flashearn.R

/** The race's rules, as the race page states them. */
class RaceRuleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_race_rule)
    }
}
