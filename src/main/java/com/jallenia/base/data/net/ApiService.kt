/*
 * Retrofit interface that getApi builds against the configured base URL, where every call carries
 * the stored token header. Each suspend method posts a string map and returns the server's
 * BaseResponse, which execute turns into Success for code 200 or Failure otherwise.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.DoublePointBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.DoubleSignBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.HealthClockInInfoBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.LuckDrawBean
import com.jallenia.base.data.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's endpoints; each path is the method's name, parameters go as a JSON body. */
interface ApiService {
    /**
     * The returned UserBean holds the token that later requests send.
     */
    @POST("login")
    suspend fun login(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("getUserInfo")
    suspend fun getUserInfo(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    /**
     * BasePresenter.pointApi forwards its caller's params here to claim a top gold slot.
     */
    @POST("receiveRandomPoint")
    suspend fun receiveRandomPoint(@Body params: HashMap<String, String>): BaseResponse<BarrierBean>

    /**
     * BasePresenter.barrierApi calls this with an empty map.
     */
    @POST("receiveBarrierPoint")
    suspend fun receiveBarrierPoint(@Body params: HashMap<String, String>): BaseResponse<BarrierBean>

    /**
     * BasePresenter.startDoublePointApi reads this reply as BaseResponse<Any>, which the covariant
     * out T allows.
     */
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

    /**
     * The earn, luck and race presenters each load the earn data through this call.
     */
    @POST("getEarnGold")
    suspend fun getEarnGold(@Body params: HashMap<String, String>): BaseResponse<EarnGoldBean>

    /**
     * RaceActivityPresenter converts its Int params to strings before calling.
     */
    @POST("getRaceInfo")
    suspend fun getRaceInfo(@Body params: HashMap<String, String>): BaseResponse<RaceBean>

    /**
     * The data is ignored, so only the code decides success.
     */
    @POST("signUpRace")
    suspend fun signUpRace(@Body params: HashMap<String, String>): BaseResponse<Any?>

    @POST("getRaceReward")
    suspend fun getRaceReward(@Body params: HashMap<String, String>): BaseResponse<Any?>

    @POST("getHealthClockInInfo")
    suspend fun getHealthClockInInfo(@Body params: HashMap<String, String>): BaseResponse<HealthClockInInfoBean>

    @POST("getHealthClockInReward")
    suspend fun getHealthClockInReward(@Body params: HashMap<String, String>): BaseResponse<BarrierBean>

    /**
     * Sends the doublePointSecret from a BarrierBean reward to claim the doubled amount.
     */
    @POST("receiveDoublePoint")
    suspend fun receiveDoublePoint(@Body params: HashMap<String, String>): BaseResponse<GetGoldBean>

    @POST("submitCertification")
    suspend fun submitCertification(@Body params: HashMap<String, String>): BaseResponse<Any?>

    @POST("getLuckInfo")
    suspend fun getLuckInfo(@Body params: HashMap<String, String>): BaseResponse<LuckBean>

    @POST("startLuckDraw")
    suspend fun startLuckDraw(@Body params: HashMap<String, String>): BaseResponse<LuckDrawBean>
    /**
     * Takes the day's doubleSignedSecret and returns the points received and the new balance.
     */
    @POST("doubleSign")
    suspend fun doubleSign(@Body params: HashMap<String, String>): BaseResponse<DoubleSignBean>
}
