// Stand-in for the maker's tools library, which cannot be had: what its calculator screens share (the layout the app hands over, number input, results).
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cssg.flashearn.R
import java.math.BigDecimal
import java.math.RoundingMode

abstract class ToolActivity : AppCompatActivity() {

    /** The layout shown when the app hands over none. */
    protected abstract val defaultLayout: Int

    protected abstract fun calculate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(intent.getIntExtra(LAYOUT_ID, defaultLayout))
        findViewById<View>(R.id.btn_calculate).setOnClickListener { calculate() }
    }

    /** The number typed into [id], or null after a toast asking for [name]. */
    protected fun input(id: Int, name: String): Double? =
        findViewById<EditText>(id).text.toString().toDoubleOrNull()
            ?: null.also { Toast.makeText(this, "请输入$name！", Toast.LENGTH_SHORT).show() }

    protected fun show(id: Int, value: Double, decimals: Int, stripZeros: Boolean = false) {
        val rounded = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP)
        findViewById<TextView>(id).text = (if (stripZeros) rounded.stripTrailingZeros() else rounded).toPlainString()
    }

    /** Fills the from/to unit pickers, the second preset to the second unit. */
    protected fun fillUnits(names: List<String>) {
        listOf(R.id.sp_from, R.id.sp_to).forEachIndexed { i, id ->
            findViewById<Spinner>(id).apply {
                adapter = ArrayAdapter(this@ToolActivity, android.R.layout.simple_spinner_item, names)
                setSelection(i)
            }
        }
    }

    protected fun unit(id: Int) = findViewById<Spinner>(id).selectedItemPosition

    companion object {
        private const val LAYOUT_ID = "layoutId"
        const val TITLE = "title"

        internal fun start(context: Context, screen: Class<*>, layoutId: Int?, title: String? = null) {
            val intent = Intent(context, screen).putExtra(TITLE, title)
            layoutId?.let { intent.putExtra(LAYOUT_ID, it) }
            context.startActivity(intent)
        }
    }
}
