package unnamed

import android.content.Context
import com.google.gson.Gson
import com.jallenia.base.data.bean.UserBean
import java.util.UUID

/**
 * The user store: the signed-in user (or a guest with a generated token and valid = 0), kept in
 * SharedPreferences. [getUserInfo] hands out one shared instance, so a change to it is seen by all.
 */
object UserInfoManager {
    private var user: UserBean? = null
    private var owner: Context? = null

    fun getUserInfo(context: Context): UserBean {
        user?.takeIf { owner === context.applicationContext }?.let { return it }
        val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        val stored = prefs.getString("user", null)?.let { Gson().fromJson(it, UserBean::class.java) }
        return (stored ?: UserBean().apply { token = UUID.randomUUID().toString() }).also {
            user = it
            if (stored == null) setUserInfo(context, it)
        }
    }

    fun setUserInfo(context: Context, bean: UserBean) {
        user = bean
        owner = context.applicationContext
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
            .putString("user", Gson().toJson(bean)).apply()
    }

    fun getUserToken(context: Context): String = getUserInfo(context).token

    fun getUserId(context: Context): String = getUserToken(context)

    // The same store under the other names its callers use.
    fun getLoginInfo(context: Context) = getUserInfo(context)

    fun setLoginInfo(context: Context, bean: UserBean) = setUserInfo(context, bean)

    fun getUser(context: Context) = getUserInfo(context)

    fun getPoint(context: Context) = getUserInfo(context)

    fun getAccount(context: Context) = getUserId(context)

    fun getLastAdId(context: Context): String? = getUserToken(context)

    fun getUserKey(): String = getUserToken(App.app)

    fun currentLoginKey(): String = getUserToken(App.app)

    val sessionKey: String get() = getUserToken(App.app)

    /** The key the other names look the user up by: the app itself. */
    fun currentKey(): Context = App.app
}

typealias LoginInfoStore = UserInfoManager
typealias UserTokenRepo = UserInfoManager
typealias UserInfoHelper = UserInfoManager
typealias UserManager = UserInfoManager
typealias UserStore = UserInfoManager
typealias AccountManager = UserInfoManager
typealias LoginSession = UserInfoManager
typealias AppSession = UserInfoManager
