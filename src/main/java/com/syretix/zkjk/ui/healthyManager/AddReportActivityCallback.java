package com.syretix.zkjk.ui.healthyManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The "add file" cell of the add-report screen: asks for the camera permission, then picks files.
 */
final class AddReportActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    private final AddReportActivity activity;

    AddReportActivityCallback(AddReportActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.openCamera();
        return Unit.INSTANCE;
    }
}
