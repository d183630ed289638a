/*
 * Suspending function object that requests the double-point reward, sending the fragment's main
 * title under the doublePointSecret key and returning the Result that execute produces from the
 * receiveDoublePoint call.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class DoublePointFetcher(private val fragment: BaseTaskChainFragment<*, *>) : suspend () -> Result<GetGoldBean> {
    override suspend fun invoke(): Result<GetGoldBean> {
        val params = HashMap<String, String>()
        params["doublePointSecret"] = fragment.getMainTitle()
        return execute {
            getApi().receiveDoublePoint(params)
        }
    }
}
