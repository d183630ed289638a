package com.jallenia.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import kotlinx.coroutines.launch
import unnamed.ToastUtil
import java.io.IOException

/**
 * Runs [call] while [activity] lives: a success goes to [onSuccess]; a refusal toasts the server's
 * message, a lost connection the network one, and both run [onFail].
 */
fun <T> request(
    activity: FragmentActivity?, call: suspend () -> BaseResponse<T>, onFail: () -> Unit = {}, onSuccess: (T) -> Unit,
) {
    val scope = activity?.lifecycleScope ?: return onFail()
    scope.launch {
        val result = try {
            execute(call)
        } catch (e: IOException) {
            Result.Failure("当前网络不稳定，请重新操作")
        }
        when (result) {
            is Result.Success -> onSuccess(result.data)
            is Result.Failure -> {
                ToastUtil.show(result.errorMsg)
                onFail()
            }
        }
    }
}
