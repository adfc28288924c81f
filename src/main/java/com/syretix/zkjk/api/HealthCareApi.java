/*
 * Declares the Retrofit endpoints behind the health care screens. These cover intervention
 * overviews and calendars, measurement uploads, medical case and examination records, risk
 * assessments, and a few system and user calls those screens also need. Each method only describes
 * an HTTP request; Retrofit builds the implementation, and the returned Observable carries the
 * parsed reply. Reads put the session token in the query string, while form posts send it as a
 * field. List screens call a list method for the first page and then the matching listMore method
 * with a start value for later pages.
 */
package com.syretix.zkjk.api;

import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.data.model.HealthCareDetailResp;
import com.syretix.zkjk.data.model.HealthCareListResp;
import com.syretix.zkjk.data.model.HealthExaminationDetailResp;
import com.syretix.zkjk.data.model.HealthExaminationListResp;
import com.syretix.zkjk.data.model.InterventionByDayResp;
import com.syretix.zkjk.data.model.InterventionListResp;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.data.model.InterventionoOverResp;
import com.syretix.zkjk.data.model.RiskAssessmentResp;
import com.syretix.zkjk.data.model.StatusByMonthResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Body;

/**
 * Paths without a leading slash resolve against the base URL that the Retrofit instance is built
 * with.
 */
public interface HealthCareApi {
    @GET("health-care/intervention/overview")
    Observable<InterventionoOverResp>

    getInterventionOverview(@Query("token") String token);

    @GET("health-care/intervention/statusByMonth")
    Observable<StatusByMonthResp>

    getStatusByMonth(@Query("token") String token,@Query("month") long month,@Query("type") Integer type,@Query("interventions_id") Integer interventions_id);

    @GET("health-care/intervention/byDay")
    Observable<InterventionByDayResp>

    getInterventionByDay(@Query("token") String token,@Query("date") String date,@Query("type") Integer type,@Query("interventions_id") Integer interventions_id);

    @GET("health-care/intervention/exerciseSteps")
    Observable<InterventionResp>

    getExerciseSteps(@Query("token") String token);

    @GET("health-care/intervention/weight")
    Observable<InterventionResp>

    getWeight(@Query("token") String token);

    @GET("health-care/intervention/bloodPressure")
    Observable<InterventionResp>

    getBloodPressure(@Query("token") String token);

    @GET("health-care/intervention/bloodGlucose")
    Observable<InterventionResp>

    getBloodGlucose(@Query("token") String token);

    /**
     * First page of the intervention list. Here start is a nullable Long and is omitted when null,
     * whereas getInterventionListMore takes a primitive int start that is always sent.
     */
    @GET("health-care/intervention/list")
    Observable<InterventionListResp>

    getInterventionList(@Query("token") String token,@Query("type") Integer type,@Query("start") Long start,@Query("interventions_id") Integer interventions_id);

    @GET("health-care/intervention/listMore")
    Observable<InterventionListResp>

    getInterventionListMore(@Query("token") String token,@Query("type") Integer type,@Query("start") int start,@Query("interventions_id") Integer interventions_id);

    /**
     * The four put* intervention calls share one shape: a form post of token and intervene_id
     * whose reply comes back as a raw ResponseBody, which the caller has to read and close itself.
     */
    @POST("health-care/intervention/putExercisePlan")
    @FormUrlEncoded
    Observable<ResponseBody>

    putExercisePlan(@Field("token") String token,@Field("intervene_id") int intervene_id);

    @POST("health-care/intervention/putMedicines")
    @FormUrlEncoded
    Observable<ResponseBody>

    putMedicines(@Field("token") String token, @Field("intervene_id") int intervene_id);

    @POST("health-care/intervention/putMeals")
    @FormUrlEncoded
    Observable<ResponseBody>

    putMeals(@Field("token") String token, @Field("intervene_id") int intervene_id);

    @POST("health-care/intervention/putVisit")
    @FormUrlEncoded
    Observable<ResponseBody>

    putVisit(@Field("token") String token, @Field("intervene_id") int intervene_id);

    /**
     * Measurement uploads send a source code plus the measured values. Every numeric field here is
     * a primitive, so each is always sent, zero included.
     */
    @POST("health-care/measure/putExerciseSteps")
    @FormUrlEncoded
    Observable<ResponseBody>

    putExerciseSteps(@Field("token") String token, @Field("intervene_id") int intervene_id,@Field("source") int source,@Field("steps") int steps,@Field("heart_rate") int heart_rate);

    @POST("health-care/measure/putWeight")
    @FormUrlEncoded
    Observable<ResponseBody>

    putWeight(@Field("token") String token,@Field("intervene_id") int intervene_id,@Field("source") int source, @Field("weight") Float weight);

    /**
     * Unlike the other measurement posts, this reply is parsed into a BaseResponse by the
     * configured converter rather than returned raw.
     */
    @POST("health-care/measure/putBloodPressure")
    @FormUrlEncoded
    Observable<BaseResponse>

    putBloodPressure(@Field("token") String token,@Field("intervene_id") int intervene_id,@Field("source") int source,@Field("dbp") int dbp,@Field("sbp") int sbp,@Field("pulse_rate") int pulse_rate);

    /**
     * type is always sent next to value; value is a boxed Float and is left out of the form when
     * null.
     */
    @POST("health-care/measure/putBloodGlucose")
    @FormUrlEncoded
    Observable<ResponseBody>

    putBloodGlucose(@Field("token") String token,@Field("intervene_id") int intervene_id,@Field("source") int source,@Field("type") int type, @Field("value") Float value);

    @GET("health-care/cases/list")
    Observable<HealthCareListResp>

    getHealthCaseList(@Query("token") String token,@Query("type") int type);

    /**
     * start is a String in the case and examination paging calls, unlike the numeric start of the
     * intervention list calls.
     */
    @GET("health-care/cases/listMore")
    Observable<HealthCareListResp>

    getHealthCaseListMore(@Query("token") String token,@Query("type") int type,@Query("start") String start);

    @GET("health-care/cases/details")
    Observable<HealthCareDetailResp>

    getHealthCaseDetails(@Query("token") String token,@Query("id") int id);

    /**
     * All pictures travel in the one pictures string field, and date is sent as an int.
     */
    @POST("health-care/cases/upload")
    @FormUrlEncoded
    Observable<ResponseBody>

    uploadHealthCase(@Field("token") String token,@Field("date") int date,@Field("type") int type,@Field("hospital") String hospital,@Field("department") String department,@Field("doctor") String doctor,@Field("diagnosis") String diagnosis,@Field("pictures") String pictures);

    @POST("health-care/cases/del")
    @FormUrlEncoded
    Observable<HealthExaminationListResp>

    deleteHealthCase(@Field("token") String token,@Field("id") String id);

    @GET("health-care/health-examination/list")
    Observable<HealthExaminationListResp>

    getHealthExaminationList(@Query("token") String token);

    @GET("health-care/health-examination/listMore")
    Observable<HealthExaminationListResp>

    getHealthExaminationListMore(@Query("token") String token,@Query("start") String start);

    @GET("health-care/health-examination/details")
    Observable<HealthExaminationDetailResp>

    getHealthExaminationDetails(@Query("token") String token,@Query("id") int id);

    @POST("health-care/health-examination/upload")
    @FormUrlEncoded
    Observable<ResponseBody>

    uploadHealthExamination(@Field("token") String token,@Field("date") int date,@Field("hospital") String hospital,@Field("pictures") String pictures);

    @POST("health-care/health-examination/del")
    @FormUrlEncoded
    Observable<HealthExaminationListResp>

    deleteHealthExamination(@Field("token") String token,@Field("id") String id);

    @POST
    @FormUrlEncoded
    Observable<ResponseBody>

    uploadDataJson(@Url String url,@Field("token") String token,@Field("dataJson") String dataJson);

    /**
     * Same request shape as uploadDataJson; only the URL the caller passes decides where it goes.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody>

    submitDataJson(@Url String url,@Field("token") String token,@Field("dataJson") String dataJson);

    @GET("health-care/risk-assessment/list")
    Observable<RiskAssessmentResp>

    getRiskAssessmentList(@Query("token") String token,@Query("source") int source,@Query("org_id") int org_id);

    /**
     * The report is returned as a raw body, so the caller reads its content directly instead of
     * getting a parsed model.
     */
    @GET("health-care/risk-assessment/getReport")
    Observable<ResponseBody>

    getRiskAssessmentReport(@Query("token") String token,@Query("report_id") int report_id,@Query("source") int source);

    @POST("system/im/getUserSig")
    @FormUrlEncoded
    Observable<ResponseBody>

    getUserSig(@Field("token") String token);

    /**
     * type is sent as a string form field alongside the token, and the reply is raw.
     */
    @POST("system/sts/getToken")
    @FormUrlEncoded
    Observable<ResponseBody>

    getStsToken(@Field("token") String token,@Field("type") String type);

    /**
     * height is a boxed Integer and null form fields are skipped, so passing null for height or
     * for user_img leaves that field out of the edit.
     */
    @POST("user/info/edit")
    @FormUrlEncoded
    Observable<ResponseBody>

    editUserInfo(@Field("token") String token,@Field("height") Integer height,@Field("user_img") String user_img);

    /**
     * Sends the given RequestBody unchanged to the caller's URL; the call is not form-encoded, so
     * the body's own content type is used.
     */
    @POST
    Observable<ResponseBody>

    uploadFileToUrl(@Url String uploadUrl,@Body RequestBody body);


}
