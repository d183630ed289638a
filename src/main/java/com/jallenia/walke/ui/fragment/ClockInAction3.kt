package com.jallenia.walke.ui.fragment

import android.content.Intent
import com.jallenia.walke.ui.activity.HealthClockInActivity as ClockInActivity

/**
 * Starts the clock-in screen; requireContext needs the fragment to be attached.
 */
class ClockInAction3(private val context: MainFragment) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context.requireContext(), ClockInActivity::class.java))
    }
}
