package com.jallenia.base.data.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.App
import unnamed.AppConfig
import unnamed.UserInfoManager
import java.util.concurrent.TimeUnit

/** The server's reply: `code` 200 is success. */
class BaseResponse<out T>(val code: Int, val msg: String, val data: T)

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Failure(val errorMsg: String) : Result<Nothing>()
}

/** Code 200 gives Success(data), any other code Failure(msg); exceptions reach the caller. */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    val response = block()
    return if (response.code == 200) Result.Success(response.data) else Result.Failure(response.msg)
}

private var api: ApiService? = null
private var apiUrl = ""

/** The service at the base URL setting; each request carries the user's token. */
fun getApi(): ApiService {
    val url = AppConfig.baseUrl()
    if (api == null || apiUrl != url) {
        val client = OkHttpClient.Builder()
            .callTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = UserInfoManager.getUserToken(App.app)
                chain.proceed(chain.request().newBuilder().header("token", token).build())
            }
            .build()
        api = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        apiUrl = url
    }
    return api!!
}
