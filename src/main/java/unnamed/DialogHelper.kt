package unnamed

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    /**
     * Shows a received reward: the coins, the balance and its money; the button doubles the reward
     * where [isDoublePoint] offers it. [closeListener] runs when the dialog closes.
     */
    fun showGetGoldDialog(
        activity: Activity,
        isDoublePoint: Boolean,
        getCoinNum: Int,
        coinBalance: Int,
        getValue: Float,
        onSingleClick: (DialogInterface) -> Unit,
        closeListener: () -> Unit,
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle("+${getCoinNum}金币")
        .setMessage("我的金币：$coinBalance ≈ ${getValue}元")
        .setPositiveButton(if (isDoublePoint) "翻倍领取" else "知道了") { dialog, _ -> onSingleClick(dialog) }
        .setOnDismissListener { closeListener() }
        .show()
}
