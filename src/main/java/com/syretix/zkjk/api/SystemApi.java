/*
 * Declares the Retrofit endpoints for app-wide calls: update check, configuration, home page data,
 * service and appointment applications, and the health manager and organization lists.
 */
package com.syretix.zkjk.api;

import com.syretix.zkjk.data.model.Config;
import com.syretix.zkjk.data.model.HealthManagerResponse;
import com.syretix.zkjk.data.model.MainResponse;
import com.syretix.zkjk.data.model.OrgResponse;
import com.syretix.zkjk.data.model.Resp;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SystemApi {

    /**
     * Neither this call nor getConfig takes a token, so the caller needs no session to make them.
     */
    @GET("system/config/checkUpdate")
    Observable<ResponseBody> checkUpdate();

    @GET("system/config")
    Observable<Config> getConfig();

    /**
     * 获取首页信息
     */
    @GET("main")
    Observable<MainResponse> getMainInfo(@Query("token") String token);

    /**
     * 申请健康照护服务
     *
     * @param token   令牌
     * @param serveId 服务id
     */
    @POST("system/apply/healthCare")
    @FormUrlEncoded
    Observable<ResponseBody> applyHealthCare(@Field("token") String token, @Field("serve_ids") int serveId);

    /**
     * 申请预约
     *
     * @param token 令牌
     */
    @POST("system/apply/appointment")
    @FormUrlEncoded
    Observable<ResponseBody> applyAppointment(@Field("token") String token);


    /**
     *获取健管师信息
     */
    @POST("/system/im/getHcList")
    @FormUrlEncoded
    Observable<Resp<HealthManagerResponse>> getHealthManagers(@Field("token") String token);

    /**
     * The leading slash resolves from the host root, as with getHealthManagers. The reply is
     * wrapped in Resp with an OrgResponse payload.
     */
    @GET("/health-care/Service/applyOrgList")
    Observable<Resp<OrgResponse>> getApplyOrgList(@Query("token") String token);

}
