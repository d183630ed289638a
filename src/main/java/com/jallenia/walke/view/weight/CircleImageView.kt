/*
 * Clips the image to a circle centered in the view, with a radius of half the shorter side. The
 * path is rebuilt on every draw, so size changes take effect.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image drawn inside a circle (the user's head). */
class CircleImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
