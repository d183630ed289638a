/*
 * Suspending function object that requests the red-packet reward by calling receiveRedPacketPoint
 * with an empty parameter map inside execute and returning its Result.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class RedPacketFetcher : suspend () -> Result<GetGoldBean> {
    override suspend fun invoke(): Result<GetGoldBean> {
        return execute {
            getApi().receiveRedPacketPoint(HashMap())
        }
    }
}
