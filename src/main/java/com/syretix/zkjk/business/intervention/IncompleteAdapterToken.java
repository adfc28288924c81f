package com.syretix.zkjk.business.intervention;

import q.h.a.a1;

/**
 * This token names the incomplete-items adapter binding, separate from the completed one.
 */
public final class IncompleteAdapterToken extends a1<InterventionResultAdapter> {
}
