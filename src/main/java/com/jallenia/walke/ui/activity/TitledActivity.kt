package com.jallenia.walke.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A plain screen that shows only its title: the pages the app opens and that hold nothing more here. */
open class TitledActivity(private val title: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = title
            textSize = 20f
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, 48, 0, 0)
        })
    }
}

class WithDrawActivity : TitledActivity("提现")

class PersonalActivity : TitledActivity("个人信息")

class SettingActivity : TitledActivity("设置")

class FeedBackActivity : TitledActivity("用户反馈")
