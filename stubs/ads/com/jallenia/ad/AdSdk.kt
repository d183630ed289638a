// Stand-in for the ad SDK, which is not rebuilt: a feed ad is a plain placeholder view, a reward
// video grants its reward at once, an interstitial closes and rewards. Every answer comes on the main thread.
package com.jallenia.ad

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

object AdSdk {
    private val main = Handler(Looper.getMainLooper())

    fun loadFeed(context: Context, onLoaded: (View) -> Unit) {
        val placeholder = TextView(context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#5C6BC0"))
            minHeight = 150
            tag = "ad_placeholder"
        }
        main.post { onLoaded(placeholder) }
    }

    /** Drops cached ads: the stand-in keeps none. */
    fun clear() {}

    fun showRewardVideo(onReward: () -> Unit) {
        main.post(onReward)
    }

    fun showInterstitial(onClosed: () -> Unit, onReward: () -> Unit) {
        main.post {
            onClosed()
            onReward()
        }
    }
}
