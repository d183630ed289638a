package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** Moves an ad view into its container and shows the container (adjust leaves that to the page). */
object ViewHelper {
    /** Takes the view out of its parent, so that it can be added to another. */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** Shows the container with what it now holds. */
    fun showContainer(container: LinearLayout) {
        container.visibility = View.VISIBLE
        container.requestLayout()
    }

    /** Lays out what the container now holds; whether it shows is left to the page. */
    fun adjust(container: LinearLayout) = container.requestLayout()
}
