// Stand-in for the maker's tools library, which cannot be had: the equal-instalment mortgage calculator.
package com.jallenia.tools.activity

import android.content.Context
import com.cssg.flashearn.R
import kotlin.math.pow

class LoanLibActivity : ToolActivity() {

    override val defaultLayout = R.layout.activity_loan

    override fun calculate() {
        val principal = input(R.id.et_principal, "贷款金额") ?: return
        val rate = input(R.id.et_rate, "年利率") ?: return
        val years = input(R.id.et_years, "贷款年限") ?: return
        val months = years * 12
        val monthlyRate = rate / 100 / 12
        val growth = (1 + monthlyRate).pow(months)
        val monthly = if (monthlyRate == 0.0) principal / months else principal * monthlyRate * growth / (growth - 1)
        show(R.id.tv_monthly, monthly, 2)
        show(R.id.tv_interest, monthly * months - principal, 2)
    }

    companion object {
        fun startActivity(context: Context, layoutId: Int) = start(context, LoanLibActivity::class.java, layoutId)
    }
}
