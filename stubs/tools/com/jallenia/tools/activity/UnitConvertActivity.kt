// Stand-in for the maker's tools library, which cannot be had: unit conversion for temperature, length and time, the kind picked by the title.
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.cssg.flashearn.R

class UnitConvertActivity : ToolActivity() {

    /** A unit: its name, and [scale] and [offset] taking a value to the kind's base unit. */
    private class Measure(val name: String, val scale: Double, val offset: Double = 0.0)

    private lateinit var units: List<Measure>

    override val defaultLayout = R.layout.activity_unit_convert_flashearn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(TITLE) ?: LENGTH
        findViewById<TextView>(R.id.tv_title).text = title
        units = KINDS.getValue(title)
        fillUnits(units.map { it.name })
    }

    override fun calculate() {
        val value = input(R.id.et_value, "数值") ?: return
        val from = units[unit(R.id.sp_from)]
        val to = units[unit(R.id.sp_to)]
        show(R.id.tv_result, (value * from.scale + from.offset - to.offset) / to.scale, 6, stripZeros = true)
    }

    companion object {
        private const val TEMPERATURE = "温度转换"
        private const val LENGTH = "长度转换"
        private const val TIME = "时间转换"

        private val KINDS = mapOf(
            TEMPERATURE to listOf(Measure("℃", 1.0), Measure("℉", 5.0 / 9, -32.0 * 5 / 9), Measure("K", 1.0, -273.15)),
            LENGTH to listOf(Measure("米", 1.0), Measure("千米", 1000.0), Measure("厘米", 0.01), Measure("毫米", 0.001),
                Measure("英寸", 0.0254), Measure("英尺", 0.3048)),
            TIME to listOf(Measure("秒", 1.0), Measure("分钟", 60.0), Measure("小时", 3600.0), Measure("天", 86400.0)),
        )

        fun startActivity(context: Context, title: String, layoutId: Int) =
            start(context, UnitConvertActivity::class.java, layoutId, title)

        fun startTemperature(context: Context, layoutId: Int) = startActivity(context, TEMPERATURE, layoutId)

        fun startLength(context: Context, layoutId: Int) = startActivity(context, LENGTH, layoutId)

        fun startTime(context: Context, layoutId: Int) = startActivity(context, TIME, layoutId)
    }
}
