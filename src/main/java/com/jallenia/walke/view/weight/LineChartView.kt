/*
 * Draws a week chart from the data passed to initInfo, which stores the labels, y labels and
 * values and then invalidates the view. onDraw scales each value linearly between the first and
 * last y label. It places each point at the center of an equal-width column to the right of a
 * 90-pixel label margin, joins consecutive points with lines, and prints the last five characters
 * of each date label below.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The week's steps: a point per day joined by lines, with the y-axis labels at the left and the dates below. */
class LineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var labels: Array<String?> = emptyArray()
    private var yLabels: Array<String> = emptyArray()
    var values = IntArray(0)
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF8A00")
        textSize = 24f
        strokeWidth = 4f
    }

    /** Five y-axis labels from [min] up, in equal whole steps that reach [max]. */
    fun getFundWeekYdata(max: String, min: String): Array<String> {
        val low = min.toInt()
        // The range is rounded up to a multiple of four. Example: max 100 and min 10 give a step
        // of (90+3)/4 = 23 and labels 10, 33, 56, 79, 102. The step is at least 1, so equal bounds
        // still give distinct labels.
        val step = maxOf(1, (max.toInt() - low + 3) / 4)
        return Array(5) { (low + it * step).toString() }
    }

    fun initInfo(labels: Array<String?>, yLabels: Array<String>, values: IntArray) {
        this.labels = labels
        this.yLabels = yLabels
        this.values = values
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // At least two y labels are needed to form a range; with fewer, or with no values, nothing
        // is drawn.
        if (values.isEmpty() || yLabels.size < 2) return
        val left = 90f
        val top = 30f
        val bottom = height - 40f
        val low = yLabels.first().toFloat()
        val high = yLabels.last().toFloat()
        yLabels.forEachIndexed { i, label ->
            canvas.drawText(label, 0f, bottom - (bottom - top) * i / (yLabels.size - 1), paint)
        }
        val dx = (width - left) / values.size
        var lastX = 0f
        var lastY = 0f
        values.forEachIndexed { i, value ->
            val x = left + dx * (i + 0.5f)
            val y = bottom - (bottom - top) * (value - low) / (high - low)
            canvas.drawCircle(x, y, 6f, paint)
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint)
            labels.getOrNull(i)?.let { canvas.drawText(it.takeLast(5), x - 30f, height - 8f, paint) }
            lastX = x
            lastY = y
        }
    }
}
