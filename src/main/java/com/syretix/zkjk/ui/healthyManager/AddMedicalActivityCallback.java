package com.syretix.zkjk.ui.healthyManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The "add file" cell of the add-record screen: asks for the camera permission, then picks files.
 */
final class AddMedicalActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    private final AddMedicalActivity activity;

    AddMedicalActivityCallback(AddMedicalActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.requestCameraPermissionAgain();
        return Unit.INSTANCE;
    }
}
