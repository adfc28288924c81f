package com.syretix.zkjk.business.intervention;

import q.h.a.a1;

/**
 * This token names the completed-items adapter binding, separate from the incomplete one.
 */
public final class CompleteAdapterToken extends a1<InterventionResultAdapter> {
}
