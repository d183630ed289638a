// Stand-in for the maker's tools library, which cannot be had: the BMI calculator (height in cm, weight in kg).
package com.jallenia.tools.activity

import android.content.Context
import com.cssg.flashearn.R

class BMILibActivity : ToolActivity() {

    override val defaultLayout = R.layout.activity_bmi_flashearn

    override fun calculate() {
        val height = input(R.id.et_height, "身高") ?: return
        val weight = input(R.id.et_weight, "体重") ?: return
        show(R.id.tv_result, weight / (height / 100 * (height / 100)), 1)
    }

    companion object {
        fun startActivity(context: Context, layoutId: Int) = start(context, BMILibActivity::class.java, layoutId)
    }
}
