/*
 * Shows a health clock-in screen. On start it fetches clock-in progress on the IO dispatcher and
 * fills the text views on the main thread. It then requests a clock-in reward and shows it in a
 * gold dialog. Choosing the double option calls getDoubleCoin, which shows a second dialog.
 * Closing either dialog calls loadClockInData again, so the fetch-and-reward cycle repeats. The
 * views must be bound in initView before any load runs, because the results are written straight
 * into them.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.databinding.ActivityHealthClockInBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogHelper

@SuppressLint("SetTextI18n")
class HealthClockInActivity : BaseActivity<BaseViewModel<*>, ActivityHealthClockInBinding>() {

    /**
     * These lateinit views are assigned in initView; reading any of them before that throws.
     */
    private lateinit var backButton: ImageView
    private lateinit var daysText: TextView
    private lateinit var promptText: TextView
    private lateinit var clockInDaysText: TextView

    /**
     * Takes a View so it fits the click-listener shape and can be passed as a function reference;
     * the argument is ignored.
     */
    private fun finishOnClick(view: View) {
        finish()
    }

    /**
     * Sends an empty parameter map. A non-200 code shows the server message as a toast, and no
     * reward request follows.
     */
    private fun loadClockInData() {
        launch(Dispatchers.IO) {
            val postParams = hashMapOf<String, String>()

            // A network error leaves the screen unchanged and shows a toast.
            runCatching {
                getApi().getHealthClockInInfo(postParams)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        val clockInInfoBean = it.data
                        promptText.text = clockInInfoBean.prompt
                        // Pads the day count to at least three digits, e.g. 7 becomes "007", while
                        // 1234 prints unchanged.
                        daysText.text = String.format("%03d", clockInInfoBean.days)
                        clockInDaysText.text = "已积累打卡${clockInInfoBean.days}天"
                    }

                    // After showing the progress, fetch the clock-in reward
                    launch(Dispatchers.IO) {
                        runCatching {
                            getApi().getHealthClockInReward(postParams)
                        }.onSuccess {
                            if (it.code == 200) {
                                withContext(Dispatchers.Main) {
                                    // Doubling is offered only when accessDoublePoint equals 1,
                                    // and money is converted to Float for getValue.
                                    DialogHelper.showGetGoldDialog(
                                        this@HealthClockInActivity,
                                        isDoublePoint = it.data.accessDoublePoint == 1,
                                        getCoinNum = it.data.receivePoint,
                                        coinBalance = it.data.point,
                                        getValue = it.data.money.toFloat(),
                                        onSingleClick = { dialog ->
                                            if (it.data.accessDoublePoint == 1) {
                                                // The secret comes from this reward response;
                                                // without doubling access the click just dismisses
                                                // the dialog.
                                                getDoubleCoin(it.data.doublePointSecret)
                                            }
                                            dialog.dismiss()
                                        },
                                        closeListener = {
                                            loadClockInData()
                                        }
                                    )
                                }
                            }
                        }
                    }
                } else {
                    it.msg.showToast()
                }
            }.onFailure {
                "当前网络不稳定，请重新操作".showToast()
            }
        }
    }

    /**
     * Posts the secret from the reward response under the key doublePointSecret. On a 200 it shows
     * a result dialog with isDoublePoint false, so doubling is not offered again.
     */
    private fun getDoubleCoin(doublePointSecret: String) {
        launch(Dispatchers.IO) {
            val postParams = hashMapOf(
                "doublePointSecret" to doublePointSecret
            )

            runCatching {
                getApi().receiveDoublePoint(postParams)
            }.onSuccess {
                if (it.code == 200){
                    withContext(Dispatchers.Main) {
                        // Closing this dialog also calls loadClockInData, which refreshes progress
                        // and requests a reward again.
                        DialogHelper.showGetGoldDialog(
                            this@HealthClockInActivity,
                            isDoublePoint = false,
                            getCoinNum = it.data.receivePoint,
                            coinBalance = it.data.point,
                            getValue = it.data.money,
                            onSingleClick = {
                                it.dismiss()
                            },
                            closeListener = {
                                loadClockInData()
                            }
                        )
                    }
                } else {
                    it.msg.showToast()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_health_clock_in

    /**
     * Views are bound before loadClockInData, because its callbacks write into them.
     */
    override fun initView() {
        backButton = findViewById(R.id.iv_back)
        daysText = findViewById(R.id.tv_days)
        // The prompt view id is taken from the com.jallenia.ad R class, not the app's own R.
        promptText = findViewById(com.jallenia.ad.R.id.tv_prompt)
        clockInDaysText = findViewById(R.id.tv_clock_in_days)

        backButton.setOnClickListener(::finishOnClick)

        loadClockInData()

    }

    override fun initDataObserver() {

    }

}
