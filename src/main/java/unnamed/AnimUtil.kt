/*
 * Each public start method builds one view animation and hands it to loop. loop sets the duration
 * and repeats the animation forever, either reversing each cycle or, for the spin, running at a
 * linear pace. Scale and rotation pivot on the view's center. Calling a start method again
 * replaces the view's current animation.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

/** The pages' looping animations; each runs on the view until [stopAnim]. */
object AnimUtil {
    private fun loop(view: View?, animation: Animation, duration: Long, reverse: Boolean = true) {
        animation.duration = duration
        animation.repeatCount = Animation.INFINITE
        // Reverse mode swings back and forth; for example, the 600 ms scale grows to 1.1 and then
        // shrinks. The spin instead restarts at 0° on each 4000 ms turn, at an even speed.
        if (reverse) animation.repeatMode = Animation.REVERSE else animation.interpolator = LinearInterpolator()
        view?.startAnimation(animation)
    }

    private fun rotation(from: Float, to: Float) =
        RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    fun stopAnim(view: View) = view.clearAnimation()

    fun startScaleAnim(view: View) = loop(view, ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 600)

    fun startFloatAnim(view: View) = loop(view, TranslateAnimation(0f, 0f, 0f, -12f), 1200)

    fun startSuspendAnim(view: View) = loop(view, TranslateAnimation(0f, 0f, 0f, -6f), 900)

    fun startShakeAnim(view: View) = loop(view, TranslateAnimation(-6f, 6f, 0f, 0f), 150)

    fun startSwingAnim(view: View) = loop(view, rotation(-12f, 12f), 400)

    fun startRotateAnim(view: View?) = loop(view, rotation(0f, 360f), 4000, reverse = false)
}
