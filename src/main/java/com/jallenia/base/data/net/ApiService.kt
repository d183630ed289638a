package com.jallenia.base.data.net

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.HealthClockInInfoBean
import com.jallenia.base.data.bean.HealthClockInRewardBean
import com.jallenia.base.data.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's endpoints; each path is the method's name, parameters go as a JSON body. */
interface ApiService {
    @POST("login")
    suspend fun login(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getUserInfo")
    suspend fun getUserInfo(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getHealthClockInInfo")
    suspend fun getHealthClockInInfo(@Body params: HashMap<String, String>): BaseResponse<HealthClockInInfoBean>

    @POST("getHealthClockInReward")
    suspend fun getHealthClockInReward(@Body params: HashMap<String, String>): BaseResponse<HealthClockInRewardBean>

    @POST("receiveDoublePoint")
    suspend fun receiveDoublePoint(@Body params: HashMap<String, String>): BaseResponse<GetGoldBean>

    @POST("submitCertification")
    suspend fun submitCertification(@Body params: HashMap<String, String>): BaseResponse<Any?>
}
