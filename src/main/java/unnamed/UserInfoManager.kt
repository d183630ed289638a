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

    /** The home tab's ad id: the store keeps none, so the user's token, which changes with the user. */
    fun getLastAdId(context: Context): String? = getUserToken(context)
}
