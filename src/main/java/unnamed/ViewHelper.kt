package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** Puts an ad view into its container: detach it from any old parent, then show the container. */
object ViewHelper {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun refreshLayout(container: LinearLayout) {
        container.visibility = View.VISIBLE
        container.requestLayout()
    }

    // The same two steps under the other names their callers use.
    fun detachFromParent(view: View?) = removeFromParent(view)
    fun detach(view: View?) = removeFromParent(view)
    fun prepare(view: View?) = removeFromParent(view)
    fun showContainer(container: LinearLayout) = refreshLayout(container)
    fun adjustContainer(container: LinearLayout) = refreshLayout(container)
    fun updateContainer(container: LinearLayout) = refreshLayout(container)
    fun adjust(container: LinearLayout) = refreshLayout(container)
    fun show(container: LinearLayout) = refreshLayout(container)
    fun expose(container: LinearLayout) = refreshLayout(container)
}

typealias AdViewUtil = ViewHelper
typealias AdViewHelper = ViewHelper
typealias AdRenderer = ViewHelper
