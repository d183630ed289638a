package com.jallenia.base.data.net

import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.DoublePointBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's endpoints; each path is the method's name, parameters go as a JSON body. */
interface ApiService {
    @POST("login")
    suspend fun login(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getUserInfo")
    suspend fun getUserInfo(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("receiveRandomPoint")
    suspend fun receiveRandomPoint(@Body params: HashMap<String, String>): BaseResponse<BarrierBean>

    @POST("receiveBarrierPoint")
    suspend fun receiveBarrierPoint(@Body params: HashMap<String, String>): BaseResponse<BarrierBean>

    @POST("startDoublePoint")
    suspend fun startDoublePoint(@Body params: HashMap<String, String>): BaseResponse<DoublePointBean>

    @POST("getDoublePointInfo")
    suspend fun getDoublePointInfo(@Body params: HashMap<String, String>): BaseResponse<DoublePointBean>

    @POST("getStormInfo")
    suspend fun getStormInfo(@Body params: HashMap<String, String>): BaseResponse<StormBean>

    @POST("receiveStormPoint")
    suspend fun receiveStormPoint(@Body params: HashMap<String, String>): BaseResponse<StormBean>

    @POST("exchangeStepGold")
    suspend fun exchangeStepGold(@Body params: HashMap<String, String>): BaseResponse<BarrierBean>
}
