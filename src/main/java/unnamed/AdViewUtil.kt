package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** Moves a loaded ad view into its container: detach it from any old parent, then show the container. */
object AdViewUtil {
    fun detachFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun updateContainer(container: LinearLayout) {
        container.visibility = View.VISIBLE
        container.requestLayout()
    }

    // The same two steps under the other names their callers use.
    fun removeFromParent(view: View?) = detachFromParent(view)
    fun detach(view: View?) = detachFromParent(view)
    fun prepare(view: View?) = detachFromParent(view)
    fun adjustContainer(container: LinearLayout) = updateContainer(container)
    fun refreshLayout(container: LinearLayout) = updateContainer(container)
    fun showContainer(container: LinearLayout) = updateContainer(container)
    fun adjust(container: LinearLayout) = updateContainer(container)
    fun show(container: LinearLayout) = updateContainer(container)
    fun expose(container: LinearLayout) = updateContainer(container)
}

typealias ViewHelper = AdViewUtil
typealias AdViewHelper = AdViewUtil
typealias AdRenderer = AdViewUtil
