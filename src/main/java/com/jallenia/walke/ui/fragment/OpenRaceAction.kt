/*
 * A no-argument callback that opens RaceActivity from the step home fragment. requireContext means
 * the fragment must still be attached.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import com.jallenia.walke.ui.activity.RaceActivity
import unnamed.StepHomeFragment

class OpenRaceAction(private val fragment: StepHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), RaceActivity::class.java))
    }
}
