package unnamed

import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Loads the current user again from the server into the user store (after a claim, or after the user changed). */
object DataRefreshManager {
    /** The server's answer; a success is kept in the store. */
    suspend fun reloadUser(): Result<UserBean> = execute { getApi().getUserInfo(HashMap()) }.also {
        if (it is Result.Success) UserInfoManager.setUserInfo(App.app, it.data)
    }

    fun refresh() {
        MainScope().launch { runCatching { reloadUser() } }
    }
}
