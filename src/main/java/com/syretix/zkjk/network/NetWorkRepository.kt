/*
 * Wraps each HealthApi endpoint in a suspend function that switches to the IO dispatcher, reads
 * the current token, makes the call and unwraps the reply through awaitData. Every method follows
 * that one path, so they share no state beyond the injected api. The token is read again on each
 * call, so a changed token takes effect on the next request without rebuilding the repository.
 * Every result type is nullable, and no call order is required between methods.
 */
package com.syretix.zkjk.network

import com.syretix.zkjk.api.HealthApi
import com.syretix.zkjk.data.model.BloodGlucoseHistoryResponse
import com.syretix.zkjk.data.model.BloodPressureHistoryResponse
import com.syretix.zkjk.data.model.EvaluateResponse
import com.syretix.zkjk.data.model.HealthManagerResponse
import com.syretix.zkjk.data.model.HealthPlanListResponse
import com.syretix.zkjk.data.model.HealthPlanResponse
import com.syretix.zkjk.data.model.Information
import com.syretix.zkjk.data.model.InterventionResp
import com.syretix.zkjk.data.model.InterventionResultResponse
import com.syretix.zkjk.data.model.MainResponse
import com.syretix.zkjk.data.model.MyInterventionResponse
import com.syretix.zkjk.data.model.OrgResponse
import com.syretix.zkjk.data.model.PageList
import com.syretix.zkjk.data.model.ServiceUseResponse
import com.syretix.zkjk.data.model.TemplateResponse
import com.syretix.zkjk.data.model.UseHelperQAResponse
import com.syretix.zkjk.data.model.UserInfoResp
import com.syretix.zkjk.data.model.WeightHistoryResponse
import com.syretix.zkjk.ext.awaitData
import com.syretix.zkjk.util.ShareUtils as Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the api instance; callers may invoke methods from the main thread because each body
 * runs inside withContext(Dispatchers.IO).
 */
class NetWorkRepository(private val api: HealthApi) {

    suspend fun getInterventions(): InterventionResp.Data? = withContext(Dispatchers.IO) {
        // Fetched per request rather than cached in a field, so a login or logout between calls is
        // picked up.
        val token = Utils.getToken()
        awaitData(api.getAllInterventions(token))
    }

    suspend fun getHomeData(): MainResponse.MainData? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getMainData(token))
    }

    /**
     * status and start both default to null but are handled differently: status is forwarded as
     * null, while start falls back to 0, so getMyInterventions() sends status=null, start=0 and
     * getMyInterventions(2) sends status=2, start=0.
     */
    suspend fun getMyInterventions(status: Int? = null, start: Int? = null): MyInterventionResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.getMyInterventions(token, status, start ?: 0))
        }

    /**
     * Takes a Long id, while delIntervention and endIntervention below take String ids.
     */
    suspend fun getInterventionResult(id: Long): InterventionResultResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.getInterventionResult(token, id))
        }

    /**
     * Deletion and ending both return HealthManagerResponse, the same type used by the manager
     * list and plan-joining calls.
     */
    suspend fun delIntervention(id: String): HealthManagerResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.deleteIntervention(token, id))
    }

    suspend fun endIntervention(id: String): HealthManagerResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.endIntervention(token, id))
    }

    suspend fun getUserInfo(): UserInfoResp.UserInfoData? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getUserInfo(token))
    }

    suspend fun getBloodPressureHistory(): BloodPressureHistoryResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.getBloodPressureHistory(token))
        }

    suspend fun getBloodGlucoseHistory(): BloodGlucoseHistoryResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.getBloodGlucoseHistory(token))
        }

    suspend fun getWeightHistory(): WeightHistoryResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getWeightHistory(token))
    }

    suspend fun getHealthPlanList(): HealthPlanListResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getHealthPlanList(token))
    }

    suspend fun getOrgList(serviceId: Int): OrgResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getOrgList(token, serviceId))
    }

    /**
     * Forwards serviceId to api.isServiceUsed; the repository method name differs from the api
     * method name.
     */
    suspend fun getServiceUse(serviceId: Int): ServiceUseResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.isServiceUsed(token, serviceId))
    }

    suspend fun getTemplateList(planId: Int): TemplateResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getTemplateList(token, planId))
    }

    /**
     * interventionsId is nullable and passed to the api unchanged, with no default substituted.
     */
    suspend fun getHealthManagers(interventionsId: Long?): HealthManagerResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.getHealthManagerList(token, interventionsId))
        }

    suspend fun getHealthPlan(planId: Int): HealthPlanResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(api.getUserPlan(token, planId))
    }

    suspend fun submitEvaluate(code: String, answer: String): EvaluateResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.submitEvaluation(token, code, answer))
        }

    /**
     * Sends only template and org ids; joinPlanSubmit below sends the same two plus an
     * evaluationId.
     */
    suspend fun joinPlan(templateId: Int, orgId: Int): HealthManagerResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.joinHealthPlan(token, templateId, orgId))
        }

    suspend fun joinPlanSubmit(
        templateId: Int, orgId: Int, evaluationId: Int
    ): HealthManagerResponse? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            awaitData(api.joinHealthPlanWithEvaluation(token, templateId, orgId, evaluationId))
        }

    /**
     * As with getMyInterventions, only start is defaulted: getUseHelperQA(keywords = "x") sends
     * type=null, keywords="x", start=0.
     */
    suspend fun getUseHelperQA(
        type: Int? = null, keywords: String? = null, start: Int? = null
    ): UseHelperQAResponse? = withContext(Dispatchers.IO) {
        val token = Utils.getToken()
        awaitData(
            api.getUseHelperQA(
                token,
                type,
                keywords,
                start ?: 0
            )
        )
    }


    /**
     * Unlike the others, returns a field of the unwrapped reply rather than the reply itself.
     */
    suspend fun getMainInfo(start: Int? = null): PageList<Information>? =
        withContext(Dispatchers.IO) {
            val token = Utils.getToken()
            // The safe call means a null from awaitData yields null here instead of throwing, so
            // getMainInfo returns null both when awaitData gives null and when hot_information is
            // null.
            awaitData(api.getMoreHotInformation(token, start ?: 0))?.hot_information
        }

}
