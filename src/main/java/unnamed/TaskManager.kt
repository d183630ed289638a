package unnamed

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The user's tasks and gold after a claim: the user is loaded again from the server and kept. */
class TaskManager private constructor() {
    private val scope = MainScope()

    fun refresh() {
        scope.launch {
            val result = runCatching { execute { getApi().getUserInfo(HashMap()) } }.getOrNull()
            if (result is Result.Success) UserInfoManager.setUserInfo(App.app, result.data)
        }
    }

    companion object {
        private val instance = TaskManager()

        fun getInstance() = instance
    }
}
