// Stand-in for the maker's tools library, which cannot be had: a plain translate page that only says no translation service is reachable.
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class TranslateLibActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = "翻译"; textSize = 20f })
            addView(TextView(context).apply { text = "翻译（替身页面：无法连接翻译服务）"; gravity = Gravity.CENTER })
        })
    }

    companion object {
        /** No caller hands over a layout: the page is built here. */
        fun startActivity(context: Context, @Suppress("UNUSED_PARAMETER") layoutId: Int?) =
            context.startActivity(Intent(context, TranslateLibActivity::class.java))
    }
}
