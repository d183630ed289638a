package com.jallenia.walke

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import com.cssg.flashearn.R
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.server.Certification
import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CertificationDialogTest {
    @get:Rule val server = ServerRule()
    private val card = "11010519491231002X"

    /** Shows the dialog on the start screen, as a host would. */
    private fun show(log: WithdrawLogBean? = null, status: Int? = null): CertificationDialog {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return CertificationDialog(activity, R.layout.dialog_certification_layout).apply {
            // Each callback is set only when a value is given, so a plain show() leaves the dialog
            // with neither a failed record nor a status.
            log?.let { setWithdrawLogCallback { it } }
            status?.let { setStatusCallback { it } }
            show(activity.supportFragmentManager, "certification")
            shadowOf(getMainLooper()).idle()
        }
    }

    private fun CertificationDialog.field(id: Int) = requireView().findViewById<EditText>(id)

    /** Fills the form (null keeps a field) and taps submit; returns the error line. */
    private fun CertificationDialog.submit(name: String? = null, mobile: String? = null, card: String? = null): String {
        name?.let { field(R.id.edit_certification_name).setText(it) }
        mobile?.let { field(R.id.edit_certification_mobile).setText(it) }
        card?.let { field(R.id.edit_certification_card).setText(it) }
        // Runs the main-looper work scheduled within the next second before submit is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        requireView().findViewById<View>(R.id.but_submit_certification).performClick()
        return requireView().text(R.id.tv_certification_error)
    }

    private fun records() = server.server.state("certification", server.user()) { ArrayList<Certification>() }

    @Test
    fun invalidFieldsShowTheFirstError() {
        val dialog = show()
        // Each call fixes the previous bad field and breaks the next one: a one-character name, a
        // ten-digit mobile, then a seventeen-character card. Only the first failing check is
        // reported.
        assertEquals("请输入真实姓名", dialog.submit("张", "13800138000", card))
        assertEquals("请输入手机号码", dialog.submit(name = "张三", mobile = "1380013800"))
        assertEquals("请输入身份证号", dialog.submit(mobile = "13800138000", card = card.drop(1)))
        assertTrue(records().isEmpty())

        // With status 4 the agreement box must be ticked. The first submit is refused, tapping
        // iv_selector ticks the box, and the unchanged fields then go through.
        val unagreed = show(status = 4)
        assertEquals("请先阅读并同意《灵活就业合作伙伴协议》", unagreed.submit("张三", "13800138000", card))
        unagreed.requireView().findViewById<View>(R.id.iv_selector).performClick()
        unagreed.submit()
        idleMainUntil(what = "dialog closed") { !unagreed.isAdded }
        assertEquals(1, records().size)
    }

    @Test
    fun validInputReachesTheServerAndARefusalShowsItsMessage() {
        val dialog = show()
        dialog.submit("张三", "13800138000", "110101199003071234")
        idleMainUntil(what = "refusal") { dialog.requireView().text(R.id.tv_certification_error) == "身份证号码格式错误" }
        dialog.submit(card = card)
        idleMainUntil(what = "dialog closed") { !dialog.isAdded }
        // A form sent without a failed record is stored with an empty order.
        assertEquals(listOf("张三", "13800138000", card, ""), records().map { listOf(it.name, it.mobile, it.card, it.order) }.single())
    }

    @Test
    fun failedRecordPrefillsTheFormAndIsResent() {
        val dialog = show(WithdrawLogBean().apply {
            id = 5; withdrawStatus = 2; retryStatus = 2; applyFailReason = "姓名与身份证不符"
            realName = "李四"; mobile = "13900139000"; idCardNo = card
        })
        val view = dialog.requireView()
        assertEquals("认证失败", view.text(R.id.tv_certification_title))
        assertEquals("姓名与身份证不符", view.text(R.id.tv_certification_error))
        assertEquals("李四", dialog.field(R.id.edit_certification_name).text.toString())
        dialog.submit()
        idleMainUntil(what = "dialog closed") { !dialog.isAdded }
        // A resent failed record carries its id, 5, as the order.
        assertEquals("5", records().single().order)
    }
}
