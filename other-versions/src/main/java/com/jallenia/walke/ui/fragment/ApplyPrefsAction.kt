/*
 * A no-argument callback that stores the holder's sharedPrefs in PrefsStore under KeyProvider's
 * currentKey, then passes the entry read back under that same key to the fragment's
 * invokeBindTodayStats.
 */
package com.jallenia.walke.ui.fragment

import unnamed.KeyProvider
import unnamed.PrefsStore
import unnamed.SettingHolder

class ApplyPrefsAction(
    private val setting: SettingHolder,
    private val reference: MainFragment
) : () -> Unit {

    override fun invoke() {
        KeyProvider.Companion.apply {
            PrefsStore.put(
                currentKey() ,
                setting.sharedPrefs
            )
            reference.invokeBindTodayStats(PrefsStore.get(currentKey()))
        }
    }
}
