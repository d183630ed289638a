package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** A button that breathes: it grows and shrinks without end, to draw the eye. */
object ViewAnimUtil {
    fun startScaleAnimation(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f),
        ).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }.start()
    }

    fun startBreath(view: View) = startScaleAnimation(view)
}

typealias LuckAnimUtil = ViewAnimUtil
