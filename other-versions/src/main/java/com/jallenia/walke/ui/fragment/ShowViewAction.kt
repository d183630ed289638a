/*
 * A no-argument callback that makes the fragment's turntable mask layout visible.
 */
package com.jallenia.walke.ui.fragment

import android.view.View

internal class ShowViewAction (
    private val reference: MainFragment
) :  () -> Unit {
    override fun invoke() {
        reference.mDataBinding.flTurntableMask.visibility = View.VISIBLE
    }
}
