package unnamed

import android.view.ViewGroup

/** Height of the BMI page's content: the whole page. */
object HeightConfig {
    fun defaultHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
