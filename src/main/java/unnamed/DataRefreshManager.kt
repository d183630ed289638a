package unnamed

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.IOException

/** Fetches the current user again from the server into the user store (after the user changed). */
object DataRefreshManager {
    fun refresh() {
        MainScope().launch {
            val result = try {
                execute { getApi().getUserInfo(hashMapOf()) }
            } catch (e: IOException) {
                return@launch
            }
            if (result is Result.Success) UserInfoManager.setUserInfo(App.app, result.data)
        }
    }

    fun report() = refresh()
}

typealias DailyTaskReporter = DataRefreshManager
