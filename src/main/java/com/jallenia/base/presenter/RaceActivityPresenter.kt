/*
 * Each method wraps one endpoint in the shared top-level request helper. That helper runs the call
 * in the activity's lifecycle scope, toasts a refusal or network loss, and with a null activity
 * starts no call.
 */
package com.jallenia.base.presenter

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.net.getApi

/** The race page's server calls; each answer reaches the page while its activity lives. */
class RaceActivityPresenter {

    fun getEarnGold(activity: FragmentActivity?, onSuccess: (EarnGoldBean) -> Unit) =
        request(activity, { getApi().getEarnGold(HashMap()) }, onSuccess = onSuccess)

    fun getRaceInfo(activity: FragmentActivity?, params: HashMap<String, Int>, onSuccess: (RaceBean) -> Unit) =
        request(activity, { getApi().getRaceInfo(params.asStrings()) }, onSuccess = onSuccess)

    /**
     * Sign-up and reward replies carry no data, so onSuccess takes no argument.
     */
    fun signUpRace(activity: FragmentActivity?, params: HashMap<String, Int>, onSuccess: () -> Unit) =
        request(activity, { getApi().signUpRace(params.asStrings()) }) { onSuccess() }

    fun getRaceReward(activity: FragmentActivity?, params: HashMap<String, String>, onSuccess: () -> Unit) =
        request(activity, { getApi().getRaceReward(params) }) { onSuccess() }

    /**
     * Copies the map with each Int value turned to its decimal string, so a value 2 is sent as
     * "2"; the caller's map is unchanged.
     */
    private fun HashMap<String, Int>.asStrings() = HashMap(mapValues { it.value.toString() })
}
