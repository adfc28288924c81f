/*
 * Declares the Retrofit endpoints for the content feed: articles, events and videos, their
 * comments, favourites and collections, search, and banners. Most content lists come as a pair: a
 * first-page call taking a length, and a "more" call that also takes a start value for later
 * pages. Event sign-up and editing each exist twice on the same path. One variant also sends date
 * and time and parses a BaseResponse; the other returns the raw body. Reads put the token in the
 * query string, and writes send it in a form body.
 */
package com.syretix.zkjk.api;

import com.syretix.zkjk.data.model.AllCommentResp;
import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.data.model.EventDetailResp;
import com.syretix.zkjk.data.model.InfoBannerResp;
import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.data.model.InfoVideoResp;
import com.syretix.zkjk.data.model.InfomationDetailResp;
import com.syretix.zkjk.data.model.InformationListResp;
import com.syretix.zkjk.data.model.SearchResp;
import com.syretix.zkjk.data.model.VideoDetailResp;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InformationApi {

    @GET("information/information")
    Observable<InformationListResp>

    getInformation(@Query("token") String token,@Query("length") int length,@Query("type") int type);

    @GET("information/information/more")
    Observable<InformationListResp>

    getInformationMore(@Query("token") String token,@Query("length") int length,@Query("type") int type,@Query("start") String start);

    @GET("information/information/show")
    Observable<InfomationDetailResp>

    getInformationDetail(@Query("token") String token,@Query("id") String id);

    /**
     * With a leading slash, Retrofit resolves this path from the host root and drops any path
     * segment of the base URL, unlike the relative paths around it.
     */
    @GET("/information/information/shareNumUpd")
    Observable<ResponseBody>

    updateInformationShareNum(@Query("token") String token,@Query("id") String id);

    /**
     * The comment calls take both start and length even for the first page, while the article
     * calls add start only in the more variant.
     */
    @GET("information/information/comment")
    Observable<AllCommentResp>

    getInformationComments(@Query("token") String token,@Query("id") String id,@Query("start") String start,@Query("length") int length);

    @GET("information/information/commentMore")
    Observable<AllCommentResp>

    getInformationCommentsMore(@Query("token") String token,@Query("id") String id,@Query("start") String start,@Query("length") int length);

    @GET("information/information/commend")
    Observable<InformationListResp>

    getRecommendedInformation(@Query("token") String token,@Query("length") int length);

    @GET("information/information/commendMore")
    Observable<InformationListResp>

    getRecommendedInformationMore(@Query("token") String token,@Query("length") int length,@Query("start") String start);

    /**
     * The collect and favour calls for articles, events and videos all send the same id, token and
     * handle form fields, with handle as an int.
     */
    @POST("information/information/collect")
    @FormUrlEncoded
    Observable<ResponseBody>

    collectInformation(@Field("id") int id, @Field("token") String token,@Field("handle") int handle);

    @POST("information/information/favour")
    @FormUrlEncoded
    Observable<ResponseBody>

    favourInformation(@Field("id") int id,@Field("token") String token,@Field("handle") int handle);

    @GET("information/event")
    Observable<InfoEventResp>

    getEvents(@Query("token") String token,@Query("length") int length);

    @GET("information/event/more")
    Observable<InfoEventResp>

    getEventsMore(@Query("token") String token,@Query("length") int length,@Query("start") String start);

    @GET("information/event/show")
    Observable<EventDetailResp>

    getEventDetail(@Query("token") String token,@Query("id") String id);

    @GET("information/event/comment")
    Observable<AllCommentResp>

    getEventComments(@Query("token") String token,@Query("id") String id,@Query("start") String start,@Query("length") int length);

    @GET("information/event/commentMore")
    Observable<AllCommentResp>

    getEventCommentsMore(@Query("token") String token,@Query("id") String id,@Query("start") String start,@Query("length") int length);

    /**
     * Parsed into BaseResponse and sends date and time, which confirmEventSignUp leaves out even
     * though it posts to the same path.
     */
    @POST("information/event/signUp")
    @FormUrlEncoded
    Observable<BaseResponse>

    signUpEvent(@Field("id") int id, @Field("token") String token, @Field("people_num") int people_num,@Field("date") String date,@Field("time") String time);

    /**
     * Same path as signUpEvent, but only id, token and people_num are sent, and the reply is
     * returned raw.
     */
    @POST("information/event/signUp")
    @FormUrlEncoded
    Observable<ResponseBody>

    confirmEventSignUp(@Field("id") int id, @Field("token") String token, @Field("people_num") int people_num);

    @POST("information/event/cancel")
    @FormUrlEncoded
    Observable<ResponseBody>

    cancelEvent(@Field("id")int id,@Field("token") String token);

    /**
     * The original_id argument is sent as the id field and the id argument as event_id, so callers
     * must keep that order; editEvent sends the same fields plus date and time.
     */
    @POST("information/event/edit")
    @FormUrlEncoded
    Observable<ResponseBody>

    editEventBrief(@Field("id")String original_id,@Field("event_id") int id, @Field("token") String token, @Field("people_num") int people_num);

    @POST("information/event/edit")
    @FormUrlEncoded
    Observable<BaseResponse>

    editEvent(@Field("id")String original_id,@Field("event_id") int id, @Field("token") String token, @Field("people_num") int people_num, @Field("date") String date,@Field("time") String time);

    @POST("information/event/favour")
    @FormUrlEncoded
    Observable<ResponseBody>

    favourEvent(@Field("id") int id,@Field("token") String token,@Field("handle") int handle);

    /**
     * Posts under user/ rather than information/. The four ratings go as floats and feedback as
     * free text, with the event id sent as id.
     */
    @POST("user/event/evaluate")
    @FormUrlEncoded
    Observable<ResponseBody>

    evaluateEvent(@Field("token") String token, @Field("id") int id, @Field("attitude_point") float attitude_point, @Field("event_time_point") float event_time_point, @Field("event_place_point") float event_place_point, @Field("event_detail_point") float event_detail_point, @Field("feedback") String feedback);

    /**
     * The publish path is not split by content kind the way the comment list paths are, so the
     * target is identified by id together with type.
     */
    @POST("information/comment/publish")
    @FormUrlEncoded
    Observable<ResponseBody>

    publishComment(@Field("id") int id,@Field("token") String token, @Field("type") int type,@Field("content") String content);

    @GET("information/video")
    Observable<InfoVideoResp>

    getVideos(@Query("token") String token,@Query("length") int length);

    @GET("information/video/more")
    Observable<InfoVideoResp>

    getVideosMore(@Query("token") String token,@Query("length") int length,@Query("start") String start);

    @GET("information/video/show")
    Observable<VideoDetailResp>

    getVideoDetail(@Query("token") String token,@Query("id") String id);

    @GET("information/video/comment")
    Observable<AllCommentResp>

    getVideoComments(@Query("token") String token,@Query("id") String id,@Query("start") String start,@Query("length") int length);

    @GET("information/video/commentMore")
    Observable<AllCommentResp>

    getVideoCommentsMore(@Query("token") String token,@Query("id") String id,@Query("start") String start,@Query("length") int length);

    @POST("information/video/favour")
    @FormUrlEncoded
    Observable<ResponseBody>

    favourVideo(@Field("id") int id,@Field("token") String token,@Field("handle") int handle);

    /**
     * The combined search takes one length and has no more variant; each typed search below has a
     * first call and a more call, which puts start between keyword and length.
     */
    @GET("information/search")
    Observable<SearchResp>

    searchAll(@Query("token") String token,@Query("keyword") String keyword,@Query("length") int length);

    @GET("information/search/information")
    Observable<InformationListResp>

    searchInformation(@Query("token") String token,@Query("keyword") String keyword,@Query("length") int length);

    @GET("information/search/informationMore")
    Observable<InformationListResp>

    searchInformationMore(@Query("token") String token,@Query("keyword") String keyword,@Query("start") String start,@Query("length") int length);

    @GET("information/search/event")
    Observable<InfoEventResp>

    searchEvents(@Query("token") String token,@Query("keyword") String keyword,@Query("length") int length);

    @GET("information/search/eventMore")
    Observable<InfoEventResp>

    searchEventsMore(@Query("token") String token,@Query("keyword") String keyword,@Query("start") String start,@Query("length") int length);

    @GET("information/search/video")
    Observable<InfoVideoResp>

    searchVideos(@Query("token") String token,@Query("keyword") String keyword,@Query("length") int length);

    @GET("information/search/videoMore")
    Observable<InfoVideoResp>

    searchVideosMore(@Query("token") String token,@Query("keyword") String keyword,@Query("start") String start,@Query("length") int length);

    /**
     * Only the token is sent, so the banner list depends on no paging or filter value.
     */
    @GET("information/main/banner")
    Observable<InfoBannerResp>

    getBanners(@Query("token") String token);

    /**
     * Form post of token and intervene_id to a health-care intervention path, the same shape as
     * the put* calls in the health care interface, with the reply parsed as AllCommentResp.
     */
    @POST("health-care/intervention/putTips")
    @FormUrlEncoded
    Observable<AllCommentResp>

    putTips(@Field("token") String token,@Field("intervene_id") int intervene_id);

}
