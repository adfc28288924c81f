package com.syretix.zkjk.ui;

import com.blankj.utilcode.util.ActivityUtils;
import com.syretix.zkjk.ui.healthyManager.AddMedicalActivity;
import com.syretix.zkjk.ui.healthyManager.AddReportActivity;

/**
 * Tells which record form, if any, is waiting in the app's activity stack, so a file opened from
 * another app can be handed back to it. The stack itself is the one utilcode keeps of the live
 * activities.
 */
public final class ActivityStack {

    /** No record form is open. */
    public static final int STATE_NONE = 0;
    /** The medical-record form (AddMedicalActivity) is open. */
    public static final int STATE_ADD_MEDICAL = 1;
    /** The report form (AddReportActivity) is open. */
    public static final int STATE_ADD_REPORT = 2;

    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public int getActivityState() {
        if (ActivityUtils.isActivityExistsInStack(AddMedicalActivity.class)) {
            return STATE_ADD_MEDICAL;
        }
        if (ActivityUtils.isActivityExistsInStack(AddReportActivity.class)) {
            return STATE_ADD_REPORT;
        }
        return STATE_NONE;
    }
}
