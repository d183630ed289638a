package com.jallenia.walke.ui.fragment

import android.content.Intent
import com.jallenia.walke.ui.activity.HealthClockInActivity as ClockInActivity

/**
 * Opens the clock-in screen; requireContext throws if the fragment is detached.
 */
class ClockInAction(private val context: MainFragment) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context.requireContext(), ClockInActivity::class.java))
    }

}
