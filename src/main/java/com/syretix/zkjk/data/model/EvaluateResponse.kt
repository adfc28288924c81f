/*
 * Carries an evaluation result with its templates, health plan and an optional previous result.
 */
package com.syretix.zkjk.data.model

import java.io.Serializable

/**
 * Only last_evaluate is nullable, so a missing previous result must be handled.
 */
data class EvaluateResponse(
    val template_list: List<Template>,
    val plan: HealthPlan,
    val last_evaluate: EvaluateResult?,
    val evaluate: EvaluateResult,
) : BaseResponse.Data(),Serializable
