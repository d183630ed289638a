/*
 * Shows a real-name verification dialog in one of two layouts, chosen by the layout id given to
 * the constructor. The form layout checks the typed name, mobile and card, then posts them to the
 * API. Callbacks set before the view is built supply an agreement status and the latest withdrawal
 * record. A failed, retried record pre-fills the form and sets recordId, which is sent as "order".
 * The success layout's two buttons both run closeCallback when isCallbackEnabled() allows it, then
 * dismiss. Requests run in new IO-dispatched coroutine scopes and report back through (Boolean,
 * String) lambdas.
 */
package com.jallenia.walke.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cssg.flashearn.R
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.appendText
import unnamed.clickWithDebounce
import unnamed.isCallbackEnabled
import unnamed.span

/**
 * 实名认证弹框
 */
class CertificationDialog : QQClearDialog {
    /**
     * Set only by the two-argument constructor. When it is null, initView returns right after
     * super.initView, so no listener is attached and no field is filled.
     */
    private var activity: AppCompatActivity? = null
    /**
     * The default -1 matches neither branch of the when in initView, so nothing is wired.
     */
    private var layoutId = -1
    private var submitCallback: (() -> String)? = null
    /**
     * Invoked once, inside initView, so it must be set before the dialog builds its view; setting
     * it later has no effect on the form.
     */
    private var withdrawLogCallback //信息
            : (() -> WithdrawLogBean)? = null
    /**
     * Read once in initView: 4 shows the agreement row with the selector unselected; any other
     * value, or no callback, preselects the selector.
     */
    private var statusCallback //状态
            : (() -> Int)? = null
    private var closeCallback //关闭
            : (() -> Unit)? = null
    private var textCallback //信息
            : (() -> String)? = null
    /**
     * Stays "" unless a failed withdrawal record with a non-negative id is found; it is posted as
     * the "order" field.
     */
    private var recordId = ""
    /**
     * Runs only when activity is set, and builds behaviour for whichever of the two known layouts
     * layoutId names.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(viewLayout: View) {
        super.initView(viewLayout)
        if (activity == null) {
            return
        }
        when (layoutId) {
            R.layout.dialog_certification_layout -> {
                val tvCertificationTitle = viewLayout.findViewById<TextView>(R.id.tv_certification_title)
                val butCertificationClose = viewLayout.findViewById<View>(R.id.but_certification_close)
                val tvCertificationError = viewLayout.findViewById<TextView>(R.id.tv_certification_error)
                val tvTips = viewLayout.findViewById<TextView>(R.id.tv_tips)
                val ivSelector = viewLayout.findViewById<ImageView>(R.id.iv_selector)
                val llCheck = viewLayout.findViewById<View>(R.id.ll_check)
                val editCertificationName = viewLayout.findViewById<EditText>(R.id.edit_certification_name)
                val editCertificationMobile = viewLayout.findViewById<EditText>(R.id.edit_certification_mobile)
                val editCertificationCard = viewLayout.findViewById<EditText>(R.id.edit_certification_card)
                val butSubmitCertification = viewLayout.findViewById<View>(R.id.but_submit_certification)
                // Example: status 4 makes llCheck visible and leaves ivSelector unselected, so the
                // user must tap it before submitting; status 1 or null skips llCheck and marks the
                // agreement as accepted.
                val status = statusCallback?.invoke()
                if (status != null && status == 4) {
                    llCheck.visibility = View.VISIBLE
                } else {
                    ivSelector.isSelected = true
                }
                tvTips.text = span {
                    appendText("请先阅读并同意", AgreementClickListener)
                    appendText("《灵活就业合作伙伴协议》", AgreementLinkClickListener(this@CertificationDialog))
                }
                // Without a LinkMovementMethod the clickable spans appended above would not
                // receive taps.
                tvTips.movementMethod = LinkMovementMethod.getInstance()
                val bean = withdrawLogCallback?.invoke()
                // Pre-filling only happens when both withdrawStatus and retryStatus equal 2; any
                // other combination leaves the form as laid out.
                if (bean != null && bean.withdrawStatus == 2 && bean.retryStatus == 2) {
                    // applyFailReason wins over failReason. Example: "" and "卡号错误" gives "卡号错误",
                    // and two empty values give "", which skips the block below.
                    val failReason = if (!TextUtils.isEmpty(bean.applyFailReason)) {
                        bean.applyFailReason
                    } else if (!TextUtils.isEmpty(bean.failReason)) {
                        bean.failReason
                    } else {
                        ""
                    }
                    if (!TextUtils.isEmpty(failReason)) {
                        tvCertificationTitle.text = "认证失败"
                        tvCertificationError.visibility = View.VISIBLE
                        tvCertificationError.text = failReason
                        if (!TextUtils.isEmpty(bean.realName)) {
                            // append adds the value after whatever text the field already holds
                            // rather than replacing it.
                            editCertificationName.editableText.append(bean.realName)
                        }
                        if (!TextUtils.isEmpty(bean.mobile)) {
                            editCertificationMobile.editableText.append(bean.mobile)
                        }
                        if (!TextUtils.isEmpty(bean.idCardNo)) {
                            editCertificationCard.editableText.append(bean.idCardNo)
                        }
                        // Example: id 0 gives recordId "0", while id -1 keeps recordId "" so the
                        // request carries an empty order.
                        if (bean.id > -1L) {
                            recordId = bean.id.toString()
                        }
                    }
                }

                // The selector's selected state is the only record of agreement that the submit
                // check reads.
                ivSelector.setOnClickListener {
                    ivSelector.isSelected = !ivSelector.isSelected
                }
                butCertificationClose.setOnClickListener {
                    dismiss()
                }
                butSubmitCertification.clickWithDebounce {
                        val name = editCertificationName.text.toString().trim()
                        val mobile = editCertificationMobile.text.toString().trim()
                        val card = editCertificationCard.text.toString().trim()
                        // Checks run in order agreement, name, mobile, card, and only the first
                        // failure is shown. Lengths are measured after trim(): " 张三 " gives 2 and
                        // passes, a mobile must be exactly 11 characters, and a card passes at 18
                        // or more.
                        if (!ivSelector.isSelected) {
                            tvCertificationError.visibility = View.VISIBLE
                            tvCertificationError.text = "请先阅读并同意《灵活就业合作伙伴协议》"
                        } else if (TextUtils.isEmpty(name) || name.length < 2) {
                            tvCertificationError.visibility = View.VISIBLE
                            tvCertificationError.text = "请输入真实姓名"
                        } else if (TextUtils.isEmpty(mobile) || mobile.length != 11) {
                            tvCertificationError.visibility = View.VISIBLE
                            tvCertificationError.text = "请输入手机号码"
                        } else if (TextUtils.isEmpty(card) || card.length < 18) {
                            tvCertificationError.visibility = View.VISIBLE
                            tvCertificationError.text = "请输入身份证号"
                        } else {
                            // On a reply, success closes the dialog; otherwise the server message,
                            // or a catch message, is shown in the error view under the form.
                            submitCertification(name, mobile, card, recordId) { success, text ->
                                if (success) {
                                    dismiss()
                                } else {
                                    tvCertificationError.visibility = View.VISIBLE
                                    tvCertificationError.text = text
                                }
                            }
                        }
                }
            }

            R.layout.dialog_certification_success_layout -> {
                // Close and submit behave identically here: optional closeCallback first, then
                // dismiss, so the callback runs before the dialog goes away.
                viewLayout.findViewById<View>(R.id.but_certification_close)
                    .setOnClickListener {
                        if (isCallbackEnabled()) {
                            closeCallback?.invoke()
                        }
                        dismiss()
                    }
                viewLayout.findViewById<View>(R.id.but_submit_certification)
                    .setOnClickListener {
                        if (isCallbackEnabled()) {
                            closeCallback?.invoke()
                        }
                        dismiss()
                    }
            }
        }
    }

    fun setSubmitCallback(callback: () -> String) {
        this.submitCallback = callback
    }

    fun setTextCallback(callback: () -> String) {
        this.textCallback = callback
    }

    fun setWithdrawLogCallback(callback: () -> WithdrawLogBean) {
        this.withdrawLogCallback = callback
    }

    /**
     * Read only while initView runs; see statusCallback for how the value is used.
     */
    fun setStatusCallback(callback: () -> Int) {
        this.statusCallback = callback
    }

    /**
     * Leaves activity null, so initView wires nothing for a dialog made this way.
     */
    constructor() {
        layoutId = -1
        recordId = ""
    }

    /**
     * Passes the layout id to the base class, which inflates it. The same id selects the branch in
     * initView.
     */
    constructor(mActivity: AppCompatActivity, layoutId: Int) : super(layoutId) {
        recordId = ""
        activity = mActivity
        this.layoutId = layoutId
    }

    fun setCloseCallback(callback: () -> Unit) {
        this.closeCallback = callback
    }

    /**
     * Builds a one-item flow that emits the API response. The collector switches to Main and
     * reports code == 200 as success together with the response msg. An exception from the request
     * is caught by the first catch, which reports "unknown error". The second catch only sees
     * exceptions thrown by the first catch, and reports "check network".
     */
    private fun submitCertification(
        name: String,
        mobile: String,
        card: String,
        order: String,
        onResult: (Boolean, String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            flow {
                // The four form values go in a map under the keys name, mobile, card and order;
                // order is the recordId string, possibly "".
                emit(getApi().submitCertification(hashMapOf("name" to name, "mobile" to mobile, "card" to card, "order" to order)))
            }.catch {
                it.printStackTrace()
                onResult.invoke(false, "请求错误，未知异常")
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
                onResult.invoke(false, "请求错误，请检查网络")
            }.flowOn(Dispatchers.Main).collect { withContext(Dispatchers.Main) { onResult.invoke(it.code == 200, it.msg) } }
        }
    }


    /**
     * The flow emits a single Unit and collects it without acting on it, so onResult can only be
     * called from the two catch blocks.
     */
    private fun submitCertificationWithType(
        name: String,
        mobile: String,
        card: String,
        order: String,
        ruleId: Int,
        onResult: (Boolean, String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            flow<Unit> {
                emit(Unit)
            }.catch {
                it.printStackTrace()
                onResult.invoke(false, "请求错误，未知异常")
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
                onResult.invoke(false, "请求错误，请检查网络")
            }.flowOn(Dispatchers.Main).collect()
        }
    }

    /**
     * Same shape as submitCertificationWithType: a single Unit is emitted and collected, and
     * onResult is reached only through the catch blocks.
     */
    private fun requestWithdrawMethod(onResult: (Boolean, String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            flow<Unit> {
                emit(Unit)
            }.catch {
                it.printStackTrace()
                onResult.invoke(false, "请求错误，未知异常")
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
                onResult.invoke(false, "请求错误，请检查网络")
            }.flowOn(Dispatchers.Main).collect()
        }
    }

    companion object {

        /**
         * On failure it reports false, the exception message (or "unknown error" when the message
         * is null) and the code 3, switching to Main first. The second catch handles only
         * exceptions from the first catch, again with code 3.
         */
        fun fetchWithdrawMethodCode(callback: (Boolean, String, Int) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                flow<Unit> {
                    emit(Unit)
                }.catch {
                    val message = it.message
                    if (message != null) {
                        withContext(Dispatchers.Main) {
                            callback.invoke(false, message, 3)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            callback.invoke(false, "请求错误，未知异常", 3)
                        }
                    }
                }.catch {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false, "请求错误，请检查网络", 3)
                    }
                }.collect()
            }
        }

        /**
         * 获取最近提现订单
         */
        fun fetchWithdrawLog(callback: (Boolean, String, WithdrawLogBean) -> Unit) {
            // The flow emits one Unit and collect() discards it. No branch shown here passes a
            // WithdrawLogBean to callback.
            CoroutineScope(Dispatchers.IO).launch {
                flow<Unit> {
                    emit(Unit)
                }.catch {
                    // Failures are only printed, and callback is not invoked for them.
                    it.printStackTrace()
                }.collect()
            }
        }
    }
}
