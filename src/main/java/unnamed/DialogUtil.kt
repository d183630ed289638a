/*
 * Shows the luck rule dialog from string resources. Its button only closes the dialog, and the
 * shown dialog is returned.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.cssg.flashearn.R

/** The luck wheel's rule dialog. */
object DialogUtil {
    fun showRuleDialog(activity: FragmentActivity): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.luck_rule_title)
        .setMessage(R.string.luck_rule)
        .setPositiveButton(R.string.luck_rule_ok, null)
        .show()
}
