/*
 * Maps each listed enum constant's ordinal to a case number starting at 1, in three arrays filled
 * once by the static initializer; constants not listed keep the array default 0.
 */
package com.syretix.zkjk.ext;

import com.norteno.base.RefreshEvent;
import com.norteno.base.ViewState;

import kotlin.Metadata;

/**
 * Ordinal lookup tables for switches over {@link RefreshEvent} and {@link ViewState}.
 */
@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 4, 0})
public final class RefreshStateMaps {
    // Sized by the enum's constant count, so every ordinal is a valid index.
    public static final int[] refreshEventMapping = new int[RefreshEvent.values().length];
    public static final int[] loadEventMapping;
    public static final int[] viewStateMapping;

    static {
        refreshEventMapping[RefreshEvent.REFRESH_ERR.ordinal()] = 1;
        refreshEventMapping[RefreshEvent.REFRESHED.ordinal()] = 2;
        // Load and refresh constants share one enum but get separate tables, so each switch
        // numbers only its own cases.
        loadEventMapping = new int[RefreshEvent.values().length];
        loadEventMapping[RefreshEvent.LOAD_END.ordinal()] = 1;
        loadEventMapping[RefreshEvent.LOAD_COMPLETE.ordinal()] = 2;
        loadEventMapping[RefreshEvent.LOAD_ERR.ordinal()] = 3;
        viewStateMapping = new int[ViewState.values().length];
        viewStateMapping[ViewState.LOADING.ordinal()] = 1;
        viewStateMapping[ViewState.ERROR.ordinal()] = 2;
        viewStateMapping[ViewState.SUCCESS.ordinal()] = 3;
        viewStateMapping[ViewState.EMPTY.ordinal()] = 4;
    }
}
