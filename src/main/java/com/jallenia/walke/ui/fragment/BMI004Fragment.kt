/*
 * A BMI calculator screen. On the calculate button it reads height and weight from two text fields
 * and turns height into metres by dividing by 100. It shows weight over height squared to one
 * decimal place. The content frame is first forced to the HeightConfig height. An empty or
 * non-numeric field shows a toast and stops. After a result, the soft keyboard is hidden for both
 * fields.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.cssg.flashearn.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.FragmentBmi004Binding
import java.math.RoundingMode
import java.text.DecimalFormat
import unnamed.HeightConfig
import unnamed.LogUtil
import unnamed.ToastUtil

class BMI004Fragment : BaseLazyFragment<BaseViewModel<*>, FragmentBmi004Binding>() {

    private val defaultHeight = HeightConfig.defaultHeight()

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bmi_004
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //设置高度
        val layoutParams = mDataBinding.flContent.layoutParams
        // The layout params are only reassigned when the height differs, so an unchanged frame is
        // not laid out again.
        if (layoutParams.height != defaultHeight) {
            layoutParams.height = defaultHeight
            mDataBinding.flContent.layoutParams = layoutParams
        }
        mDataBinding.btnCalculate.setOnClickListener {
            val heightStr = mDataBinding.etHeight.editableText.toString()
            val weightStr = mDataBinding.etWeight.editableText.toString()
            // Both fields are checked before parsing, so an empty field or one that is no number
            // (a lone ".") shows a toast instead of reaching the conversion.
            if (heightStr.toFloatOrNull() == null) {
                ToastUtil.show("请输入身高！")
                return@setOnClickListener
            }
            if (weightStr.toFloatOrNull() == null) {
                ToastUtil.show("请输入体重！")
                return@setOnClickListener
            }
            // Example: 175 and 70 give a height of 1.75 and a bmi of 70 / 3.0625 = 22.857…, shown
            // as 22.9.
            val height = heightStr.toFloat() / 100
            val weight = weightStr.toFloat()
            // A height of 0 divides by zero in Float, giving Infinity instead of an exception.
            val bmi = weight / (height * height)
            LogUtil.d("height------>$height")
            LogUtil.d("weight------>$weight")
            LogUtil.d("ok------>$bmi")

            // 创建一个DecimalFormat对象，指定要保留的位数
            val format = DecimalFormat("#.#")
            // HALF_UP rounds a trailing 5 away from zero, where DecimalFormat would otherwise use
            // HALF_EVEN. The "#.#" pattern drops a zero decimal, so 22.0 shows as "22".
            format.roundingMode = RoundingMode.HALF_UP // 设置四舍五入模式

            mDataBinding.tvResult.text = format.format(bmi)
            hideKeyboard(mDataBinding.etHeight)
            hideKeyboard(mDataBinding.etWeight)
        }
    }

    /**
     * Hides the soft keyboard for the window holding the given field. Any failure is printed and
     * ignored.
     */
    fun hideKeyboard(view: EditText) {
        try {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace() // 打印异常信息
        }
    }


    override fun initListener() {
    }

    companion object {
    }
}
