package com.jallenia.base.data.net

import com.jallenia.base.data.bean.DoubleSignBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's endpoints; each path is the method's name, parameters go as a JSON body. */
interface ApiService {
    @POST("login")
    suspend fun login(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getUserInfo")
    suspend fun getUserInfo(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getEarnGold")
    suspend fun getEarnGold(@Body params: HashMap<String, String>): BaseResponse<EarnGoldBean>

    @POST("doubleSign")
    suspend fun doubleSign(@Body params: HashMap<String, String>): BaseResponse<DoubleSignBean>
}
