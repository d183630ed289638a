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

/** Starts the backend stand-in for a test and points the app's base URL setting at it. */
class ServerRule : org.junit.rules.ExternalResource() {
    lateinit var server: com.jallenia.server.StubServer

    override fun before() {
        server = com.jallenia.server.StubServer()
        unnamed.App.app.getSharedPreferences("settings", 0).edit().putString("base_url", server.baseUrl).commit()
    }

    override fun after() = server.close()

    /** The server's state of the app's current user. */
    fun user() = server.users.computeIfAbsent(unnamed.UserInfoManager.getUserToken(unnamed.App.app)) {
        com.jallenia.server.UserState(it)
    }
}
