package com.jallenia.walke

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the (paused) main looper until [condition] holds: background threads post to it. */
fun idleMainUntil(timeoutMs: Long = 10_000, what: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the bottom-bar tab with this title, as a user would. */
fun MainActivity.selectTab(title: String) {
    val bar = findViewById<android.view.ViewGroup>(com.cssg.flashearn.R.id.ll_tab_bar)
    bar.children.first { (it as TextView).text == title }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
