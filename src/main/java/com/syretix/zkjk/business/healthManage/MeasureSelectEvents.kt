package com.syretix.zkjk.business.healthManage

/*
 * Posted on the EventBus when the user picks a past measurement in one of the history dialogs of
 * the evaluation questionnaire; HealthEvaluateWebViewClient hands the value to the page.
 */

/** A picked weight, in kg. */
class MeasureWeightSelectEvent {
    var weight: Float = 0f
}

/** A picked blood pressure: ss systolic, sz diastolic, in mmHg. */
class MeasureSbpsSelectEvent {
    var ss: Float = 0f
    var sz: Float = 0f
}

/** A picked blood glucose, in mmol/L. */
class MeasureBgsSelectEvent {
    var bgs: Float = 0f
}
