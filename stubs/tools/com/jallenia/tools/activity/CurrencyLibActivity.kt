// Stand-in for the maker's tools library, which cannot be had: currency conversion by a fixed rate table held here (no rate service is reachable).
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import com.cssg.flashearn.R

class CurrencyLibActivity : ToolActivity() {

    override val defaultLayout = R.layout.activity_currency

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fillUnits(RATES.map { it.first })
    }

    override fun calculate() {
        val amount = input(R.id.et_value, "金额") ?: return
        show(R.id.tv_result, amount * RATES[unit(R.id.sp_from)].second / RATES[unit(R.id.sp_to)].second, 2)
    }

    companion object {
        /** Each currency with the yuan one unit of it buys. */
        val RATES = listOf(
            "人民币 CNY" to 1.0, "美元 USD" to 7.2, "欧元 EUR" to 7.8, "英镑 GBP" to 9.1,
            "日元 JPY" to 0.048, "港币 HKD" to 0.92,
        )

        fun startActivity(context: Context, layoutId: Int?) = start(context, CurrencyLibActivity::class.java, layoutId)
    }
}
