/*
 * Robolectric tests of the calculator and converter screens, each opened the way the app's tabs
 * open them. A companion start call runs against a live MainActivity, and the intent it fired is
 * taken back and used to build the named screen, so the screen gets the same extras. enter and
 * convert fill the fields, pick spinner positions and tap calculate. Results are read from the
 * screen's text views or from the latest toast.
 */
package com.jallenia.tools

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.cssg.flashearn.R
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.LoanLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.walke.text
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The tool screens, started through the companion calls the app's tabs make. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Expects the launch lambda to start exactly one activity: nextStartedActivity returns its
     * intent, and the class name in that intent's component picks which Activity to build.
     */
    private fun open(launch: (Context) -> Unit): Activity {
        launch(main)
        val intent = shadowOf(main).nextStartedActivity
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun Activity.enter(vararg fields: Pair<Int, String>) {
        fields.forEach { (id, value) -> findViewById<EditText>(id).setText(value) }
        findViewById<View>(R.id.btn_calculate).performClick()
    }

    /**
     * Sets both spinners before entering the value, because enter taps calculate as soon as the
     * field is filled.
     */
    private fun Activity.convert(value: String, from: Int, to: Int): String {
        findViewById<Spinner>(R.id.sp_from).setSelection(from)
        findViewById<Spinner>(R.id.sp_to).setSelection(to)
        enter(R.id.et_value to value)
        return window.decorView.text(R.id.tv_result)
    }

    @Test
    fun bmiCalculatesAndRefusesAnEmptyField() {
        val bmi = open { BMILibActivity.startActivity(it, R.layout.activity_bmi_flashearn) }
        // Only weight is filled, so the height check fires first. Then 65 kg at 170 cm gives 65 /
        // 1.7² = 65 / 2.89 ≈ 22.49, shown as 22.5.
        bmi.enter(R.id.et_weight to "65")
        assertEquals("请输入身高！", ShadowToast.getTextOfLatestToast())
        bmi.enter(R.id.et_height to "170")
        assertEquals("22.5", bmi.window.decorView.text(R.id.tv_result))
    }

    @Test
    fun unitConvertsEachKind() {
        val layout = R.layout.activity_unit_convert_flashearn
        val temperature = open { UnitConvertActivity.startTemperature(it, layout) }
        assertEquals("温度转换", temperature.window.decorView.text(R.id.tv_title))
        assertEquals("212", temperature.convert("100", 0, 1)) // ℃ -> ℉
        assertEquals("1000", open { UnitConvertActivity.startActivity(it, "长度转换", layout) }.convert("1", 1, 0)) // km -> m
        assertEquals("120", open { UnitConvertActivity.startTime(it, layout) }.convert("2", 2, 1)) // h -> min
    }

    @Test
    fun mortgagePaysEqualInstalments() {
        val loan = open { LoanLibActivity.startActivity(it, R.layout.activity_loan) }
        loan.enter(R.id.et_principal to "1000000", R.id.et_rate to "4.9", R.id.et_years to "30")
        // Equal monthly instalments over 360 months at 4.9% / 12 come to 5307.27. The interest is
        // 360 unrounded payments minus the principal, because 360 × 5307.27 − 1000000 would give
        // 910617.20 instead.
        assertEquals("5307.27", loan.window.decorView.text(R.id.tv_monthly))
        assertEquals("910616.19", loan.window.decorView.text(R.id.tv_interest))
    }

    @Test
    fun currencyConvertsByTheRateTable() {
        val currency = open { CurrencyLibActivity.startActivity(it, null) }
        assertEquals("720.00", currency.convert("100", 1, 0)) // USD at 7.2 yuan
    }
}
