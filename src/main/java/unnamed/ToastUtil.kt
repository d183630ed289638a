/*
 * Shows the given text as a short toast through App.app.
 */
package unnamed

import android.widget.Toast

object ToastUtil {
    fun show(msg: String?) {
        Toast.makeText(App.app, msg, Toast.LENGTH_SHORT).show()
    }
}
