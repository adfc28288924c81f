/*
 * Declares the Retrofit endpoints for accounts and personal data: login, sign-up, password reset,
 * profile, collections, the user's events and feedback. Sign-up and password reset each take two
 * steps. First a code request sends only the mobile number; then a submit call sends the mobile,
 * the captcha and the new password. Calls made after login pass the token, either as a query
 * parameter or as a form field.
 */
package com.syretix.zkjk.api;

import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.data.model.CollectResp;
import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.data.model.LoginResp;
import com.syretix.zkjk.data.model.UserInfoResp;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * The phoneBrand and phoneSys parameters are sent as the phone and system form fields; the
     * field names, not the Java names, are what the server sees.
     */
    @POST("system/login")
    @FormUrlEncoded
    Observable<LoginResp> login(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("phone") String phoneBrand,
            @Field("system") String phoneSys
    );

    @GET("user/info/get")
    Observable<UserInfoResp>

    getUserInfo(@Query("token") String token);

    @GET("user/info/unitMap")
    Observable<ResponseBody>

    getUnitMap(@Query("token") String token);

    @POST("system/login/signUpCode")
    @FormUrlEncoded
    Observable<BaseResponse>

    sendSignUpCode(@Field("mobile") String mobile);

    @POST("system/login/signUp")
    @FormUrlEncoded
    Observable<UserInfoResp>

    signUp(
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("password") String password
    );

    /**
     * The reply is parsed as LoginResp. id_type, unit_id, sex and height are primitives, so they
     * are always sent, zero included.
     */
    @POST("user/info/complete")
    @FormUrlEncoded
    Observable<LoginResp>

    completeUserInfo(@Field("token") String token,
                     @Field("id_type") int id_type,
                     @Field("identity_card") String identity_card,
                     @Field("name") String name,
                     @Field("unit_id") int unit_id,
                     @Field("sex") int sex,
                     @Field("birthday") String birthday,
                     @Field("height") int height
    );

    @POST("system/login/resetPasswordCode")
    @FormUrlEncoded
    Observable<BaseResponse>

    sendResetPasswordCode(@Field("mobile") String mobile);

    @POST("system/login/resetPassword")
    @FormUrlEncoded
    Observable<BaseResponse>

    resetPassword(@Field("mobile") String mobile,
                  @Field("captcha") String captcha,
                  @Field("password") String password);

    @GET("user/collect")
    Observable<CollectResp>

    getCollect(@Query("token") String token, @Query("length") int length);

    /**
     * Here start comes first in the signature, unlike the other more calls; parameter order
     * affects only Java call sites, not the request.
     */
    @GET("user/collect/more")
    Observable<CollectResp>

    getCollectMore(@Query("start") String start, @Query("token") String token, @Query("length") int length);

    /**
     * The leading slash resolves from the host root. Only height is sent, and the reply is parsed
     * as UserInfoResp, whereas HealthCareApi.editUserInfo posts to user/info/edit and returns a
     * raw body.
     */
    @POST("/user/info/edit")
    @FormUrlEncoded
    Observable<UserInfoResp>

    editUserHeight(@Field("token") String token, @Field("height") int height);

    /**
     * images is one string form field, sent with the type code, content and contact.
     */
    @POST("system/feedback")
    @FormUrlEncoded
    Observable<BaseResponse>

    submitFeedback(@Field("token") String token,
                   @Field("type") int type,
                   @Field("content") String content,
                   @Field("contact") String contact,
                   @Field("images") String images
    );

    @GET("user/event")
    Observable<InfoEventResp>

    getUserEvents(@Query("token") String token,@Query("length") int length,@Query("type") int type);

    @GET("user/event/more")
    Observable<InfoEventResp>

    getUserEventsMore(@Query("token") String token,@Query("length") int length,@Query("type") int type,@Query("start") String start);

    /**
     * The ids to delete travel in a single string form field.
     */
    @POST("user/collect/delete")
    @FormUrlEncoded
    Observable<ResponseBody>

    deleteCollect(@Field("token") String token, @Field("ids") String ids);

    /**
     * Same path and parameters as getCollect, but the reply is returned as a raw body instead of a
     * CollectResp.
     */
    @GET("user/collect")
    Observable<ResponseBody>

    checkCollect(@Query("token") String token, @Query("length") int length);

    /**
     * Queries information/event/show with game_id, server_id, channel_id, time and version instead
     * of the token and id used by InformationApi.getEventDetail; a null version is left out of the
     * query.
     */
    @GET("information/event/show")
    Observable<BaseResponse>

    getGameEventDetail(@Query("game_id") int id,@Query("server_id") int server_id,@Query("channel_id") int channel_id,@Query("time") int time,@Query("version") Double version);
}
