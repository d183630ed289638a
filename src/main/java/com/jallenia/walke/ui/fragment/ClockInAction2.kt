/*
 * A no-argument callback that opens HealthClockInActivity from the step home fragment.
 * requireContext means the fragment must still be attached.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import com.jallenia.walke.ui.activity.HealthClockInActivity
import unnamed.StepHomeFragment

class ClockInAction2(private val fragment: StepHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), HealthClockInActivity::class.java))
    }
}
