package com.jallenia.base.data.net

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.LuckDrawBean
import com.jallenia.base.data.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's endpoints; each path is the method's name, parameters go as a JSON body. */
interface ApiService {
    @POST("login")
    suspend fun login(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getUserInfo")
    suspend fun getUserInfo(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getLuckInfo")
    suspend fun getLuckInfo(@Body params: HashMap<String, String>): BaseResponse<LuckBean>

    @POST("startLuckDraw")
    suspend fun startLuckDraw(@Body params: HashMap<String, String>): BaseResponse<LuckDrawBean>

    @POST("getEarnGold")
    suspend fun getEarnGold(@Body params: HashMap<String, String>): BaseResponse<EarnGoldBean>
}
